/*
 * Builds ForgotPasswordViewModel for Dagger from a single recover-password use case. The Provider
 * is stored at construction and only resolved when get() runs. create() aliases the constructor,
 * and newInstance builds directly from an existing value.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login;

import com.zalrirel.common.domain.use_case.get_login.GetRecoverPassUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<GetRecoverPassUseCase> getRecoverPassUseCaseProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<GetRecoverPassUseCase> getRecoverPassUseCaseProvider) {
    this.getRecoverPassUseCaseProvider = getRecoverPassUseCaseProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Resolves the Provider on every call, so each ViewModel gets a fresh use case unless its
    // binding is scoped.
    return newInstance(getRecoverPassUseCaseProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<GetRecoverPassUseCase> getRecoverPassUseCaseProvider) {
    return new ForgotPasswordViewModel_Factory(getRecoverPassUseCaseProvider);
  }

  public static ForgotPasswordViewModel newInstance(GetRecoverPassUseCase grpuc) {
    return new ForgotPasswordViewModel(grpuc);
  }
}
