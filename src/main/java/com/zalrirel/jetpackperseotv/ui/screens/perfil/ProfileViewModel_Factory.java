/*
 * Creates ProfileViewModel objects for Dagger from four providers: use cases for getting all
 * profiles, loading a profile, setting up the language and closing the session. Each get call
 * takes one value from every provider and passes them in constructor order to newInstance, which
 * calls the constructor, so each call yields a new view model. The static create and newInstance
 * mirror the constructor and get, for callers that build the factory or the view model themselves.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_profile.GetAllProfileUseCase;
import com.zalrirel.common.domain.use_case.get_profile.GetLoadProfileUseCase;
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Each field holds a Provider rather than a value, so the dependency is resolved at each get
   * call, not when the factory is built.
   */
  private final Provider<GetAllProfileUseCase> getAllProfileUseCaseProvider;

  private final Provider<GetLoadProfileUseCase> getLoadProfileUseCaseProvider;

  private final Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider;

  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  public ProfileViewModel_Factory(
      Provider<GetAllProfileUseCase> getAllProfileUseCaseProvider,
      Provider<GetLoadProfileUseCase> getLoadProfileUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    this.getAllProfileUseCaseProvider = getAllProfileUseCaseProvider;
    this.getLoadProfileUseCaseProvider = getLoadProfileUseCaseProvider;
    this.getInitLanguageUseCaseProvider = getInitLanguageUseCaseProvider;
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Java evaluates these provider calls left to right, so any side effect of resolving one
    // dependency happens before the next.
    return newInstance(getAllProfileUseCaseProvider.get(), getLoadProfileUseCaseProvider.get(), getInitLanguageUseCaseProvider.get(), closeSessionUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<GetAllProfileUseCase> getAllProfileUseCaseProvider,
      Provider<GetLoadProfileUseCase> getLoadProfileUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    return new ProfileViewModel_Factory(getAllProfileUseCaseProvider, getLoadProfileUseCaseProvider, getInitLanguageUseCaseProvider, closeSessionUseCaseProvider);
  }

  public static ProfileViewModel newInstance(GetAllProfileUseCase getAllProfileUseCase,
      GetLoadProfileUseCase getLoadProfileUseCase, GetInitLanguageUseCase getInitLanguageUseCase,
      CloseSessionUseCase closeSessionUseCase) {
    // Parameter order here must match ProfileViewModel's constructor; a change there has to be
    // repeated in get and create.
    return new ProfileViewModel(getAllProfileUseCase, getLoadProfileUseCase, getInitLanguageUseCase, closeSessionUseCase);
  }
}
