package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_profile.DeleteProfileUseCase;
import com.zalrirel.common.domain.use_case.get_profile.GetAllProfileUseCase;
import com.zalrirel.common.domain.use_case.get_profile.GetLoadProfileUseCase;
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectProfileViewModel_Factory implements Factory<SelectProfileViewModel> {
  /**
   * All five providers are final and set once in the constructor, and the factory keeps no other
   * state, so one instance can serve repeated get() calls.
   */
  private final Provider<GetAllProfileUseCase> getAllProfileUseCaseProvider;

  private final Provider<GetLoadProfileUseCase> getLoadProfileUseCaseProvider;

  private final Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider;

  private final Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider;

  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  public SelectProfileViewModel_Factory(Provider<GetAllProfileUseCase> getAllProfileUseCaseProvider,
      Provider<GetLoadProfileUseCase> getLoadProfileUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    this.getAllProfileUseCaseProvider = getAllProfileUseCaseProvider;
    this.getLoadProfileUseCaseProvider = getLoadProfileUseCaseProvider;
    this.getInitLanguageUseCaseProvider = getInitLanguageUseCaseProvider;
    this.deleteProfileUseCaseProvider = deleteProfileUseCaseProvider;
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
  }

  @Override
  public SelectProfileViewModel get() {
    // Java evaluates the arguments left to right, so the providers resolve in field order:
    // GetAllProfileUseCase, GetLoadProfileUseCase, GetInitLanguageUseCase, DeleteProfileUseCase,
    // CloseSessionUseCase. Each call returns a new SelectProfileViewModel.
    return newInstance(getAllProfileUseCaseProvider.get(), getLoadProfileUseCaseProvider.get(), getInitLanguageUseCaseProvider.get(), deleteProfileUseCaseProvider.get(), closeSessionUseCaseProvider.get());
  }

  public static SelectProfileViewModel_Factory create(
      Provider<GetAllProfileUseCase> getAllProfileUseCaseProvider,
      Provider<GetLoadProfileUseCase> getLoadProfileUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    return new SelectProfileViewModel_Factory(getAllProfileUseCaseProvider, getLoadProfileUseCaseProvider, getInitLanguageUseCaseProvider, deleteProfileUseCaseProvider, closeSessionUseCaseProvider);
  }

  /**
   * Every parameter has a distinct type, so passing the use cases out of order fails to compile
   * instead of wiring the ViewModel wrongly.
   */
  public static SelectProfileViewModel newInstance(GetAllProfileUseCase getAllProfileUseCase,
      GetLoadProfileUseCase getLoadProfileUseCase, GetInitLanguageUseCase getInitLanguageUseCase,
      DeleteProfileUseCase deleteProfileUseCase, CloseSessionUseCase closeSessionUseCase) {
    return new SelectProfileViewModel(getAllProfileUseCase, getLoadProfileUseCase, getInitLanguageUseCase, deleteProfileUseCase, closeSessionUseCase);
  }
}
