/*
 * Creates ManageProfile1ViewModel objects for Dagger from a single provider of GetFSUseCase. Each
 * get call takes one use case and passes it through newInstance to the constructor, returning a
 * new view model per call.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import com.zalrirel.common.domain.use_case.get_FS.GetFSUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageProfile1ViewModel_Factory implements Factory<ManageProfile1ViewModel> {
  private final Provider<GetFSUseCase> getFSUseCaseProvider;

  public ManageProfile1ViewModel_Factory(Provider<GetFSUseCase> getFSUseCaseProvider) {
    this.getFSUseCaseProvider = getFSUseCaseProvider;
  }

  @Override
  public ManageProfile1ViewModel get() {
    // The provider is asked again on every call, so whether view models share a use case depends
    // on its scope.
    return newInstance(getFSUseCaseProvider.get());
  }

  public static ManageProfile1ViewModel_Factory create(
      Provider<GetFSUseCase> getFSUseCaseProvider) {
    return new ManageProfile1ViewModel_Factory(getFSUseCaseProvider);
  }

  public static ManageProfile1ViewModel newInstance(GetFSUseCase getFSUseCase) {
    return new ManageProfile1ViewModel(getFSUseCase);
  }
}
