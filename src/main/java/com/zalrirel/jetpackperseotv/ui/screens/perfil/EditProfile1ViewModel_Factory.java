/*
 * Creates EditProfile1ViewModel objects for Dagger. It holds providers for GetFSUseCase and
 * GetEditProfile2UseCase, and each get call takes one value from each provider and passes them to
 * newInstance, which invokes the constructor. The static create and newInstance let callers build
 * the factory or the view model directly, without an existing factory.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import com.zalrirel.common.domain.use_case.get_FS.GetFSUseCase;
import com.zalrirel.common.domain.use_case.get_profile.GetEditProfile2UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfile1ViewModel_Factory implements Factory<EditProfile1ViewModel> {
  private final Provider<GetFSUseCase> getFSUseCaseProvider;

  private final Provider<GetEditProfile2UseCase> getEditProfile2UseCaseProvider;

  public EditProfile1ViewModel_Factory(Provider<GetFSUseCase> getFSUseCaseProvider,
      Provider<GetEditProfile2UseCase> getEditProfile2UseCaseProvider) {
    this.getFSUseCaseProvider = getFSUseCaseProvider;
    this.getEditProfile2UseCaseProvider = getEditProfile2UseCaseProvider;
  }

  @Override
  public EditProfile1ViewModel get() {
    // Arguments follow the constructor's order, FS use case before the edit-profile use case, and
    // both providers are asked again on every call.
    return newInstance(getFSUseCaseProvider.get(), getEditProfile2UseCaseProvider.get());
  }

  public static EditProfile1ViewModel_Factory create(
      Provider<GetFSUseCase> getFSUseCaseProvider,
      Provider<GetEditProfile2UseCase> getEditProfile2UseCaseProvider) {
    return new EditProfile1ViewModel_Factory(getFSUseCaseProvider, getEditProfile2UseCaseProvider);
  }

  public static EditProfile1ViewModel newInstance(GetFSUseCase getFSUseCase,
      GetEditProfile2UseCase getEditProfile2UseCase) {
    return new EditProfile1ViewModel(getFSUseCase, getEditProfile2UseCase);
  }
}
