/*
 * Builds SplashViewModel instances for Dagger from two providers, one for the login use case and
 * one for the language use case, which are held in final fields. Each get() call asks each
 * provider for a value and passes both values to newInstance, which calls the SplashViewModel
 * constructor. create only wraps the providers in a new factory.
 */
package com.zalrirel.jetpackperseotv.ui.screens;

import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_login.GetLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<GetLoginUseCase> getLoginUseCaseProvider;

  private final Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider;

  public SplashViewModel_Factory(Provider<GetLoginUseCase> getLoginUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider) {
    this.getLoginUseCaseProvider = getLoginUseCaseProvider;
    this.getInitLanguageUseCaseProvider = getInitLanguageUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // The login use case is requested before the language use case, which is the order the
    // constructor takes them.
    return newInstance(getLoginUseCaseProvider.get(), getInitLanguageUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<GetLoginUseCase> getLoginUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider) {
    return new SplashViewModel_Factory(getLoginUseCaseProvider, getInitLanguageUseCaseProvider);
  }

  /**
   * Callers that already hold both use cases can build the view model here without going through
   * any provider.
   */
  public static SplashViewModel newInstance(GetLoginUseCase getLoginUseCase,
      GetInitLanguageUseCase getInitLanguageUseCase) {
    return new SplashViewModel(getLoginUseCase, getInitLanguageUseCase);
  }
}
