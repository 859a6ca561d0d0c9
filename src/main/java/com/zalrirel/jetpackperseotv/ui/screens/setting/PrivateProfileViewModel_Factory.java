package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_profile.PrivateProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PrivateProfileViewModel from its single use-case provider, with a new instance on each
 * get.
 */
public final class PrivateProfileViewModel_Factory implements Factory<PrivateProfileViewModel> {
  private final Provider<PrivateProfileUseCase> privateProfileUseCaseProvider;

  public PrivateProfileViewModel_Factory(
      Provider<PrivateProfileUseCase> privateProfileUseCaseProvider) {
    this.privateProfileUseCaseProvider = privateProfileUseCaseProvider;
  }

  @Override
  public PrivateProfileViewModel get() {
    return newInstance(privateProfileUseCaseProvider.get());
  }

  /**
   * Wraps the provider without any null check.
   */
  public static PrivateProfileViewModel_Factory create(
      Provider<PrivateProfileUseCase> privateProfileUseCaseProvider) {
    return new PrivateProfileViewModel_Factory(privateProfileUseCaseProvider);
  }

  /**
   * Constructs the view model directly from a resolved use case.
   */
  public static PrivateProfileViewModel newInstance(
      PrivateProfileUseCase privateProfileUseCase) {
    return new PrivateProfileViewModel(privateProfileUseCase);
  }
}
