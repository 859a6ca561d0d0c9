/*
 * Creates AddAndRemoveViewModel objects for Dagger. It keeps a provider of GetAddAndRemoveUseCase,
 * and each get call takes one use case from that provider and passes it through newInstance to the
 * view model constructor, so every call returns a new view model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList;

import com.zalrirel.common.domain.use_case.get_mylist.GetAddAndRemoveUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAndRemoveViewModel_Factory implements Factory<AddAndRemoveViewModel> {
  private final Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider;

  public AddAndRemoveViewModel_Factory(
      Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider) {
    this.getAddAndRemoveUseCaseProvider = getAddAndRemoveUseCaseProvider;
  }

  @Override
  public AddAndRemoveViewModel get() {
    // The provider is asked again on every call, so whether view models share a use case depends
    // on how that provider is scoped.
    return newInstance(getAddAndRemoveUseCaseProvider.get());
  }

  public static AddAndRemoveViewModel_Factory create(
      Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider) {
    return new AddAndRemoveViewModel_Factory(getAddAndRemoveUseCaseProvider);
  }

  public static AddAndRemoveViewModel newInstance(GetAddAndRemoveUseCase getAddAndRemoveUseCase) {
    return new AddAndRemoveViewModel(getAddAndRemoveUseCase);
  }
}
