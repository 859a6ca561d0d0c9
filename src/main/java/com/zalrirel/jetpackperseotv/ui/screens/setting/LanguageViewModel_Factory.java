/*
 * Supplies LanguageViewModel objects to Dagger from three providers: change language, initial
 * language and close session. get pulls one value from each in that order and hands them to
 * newInstance, which calls the view model constructor. create is a static route to the factory
 * constructor.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_setting.ChangeLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<ChangeLanguageUseCase> changeLanguageUseCaseProvider;

  private final Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider;

  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  /**
   * Only stores providers; no use case is created until get runs.
   */
  public LanguageViewModel_Factory(Provider<ChangeLanguageUseCase> changeLanguageUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    this.changeLanguageUseCaseProvider = changeLanguageUseCaseProvider;
    this.getInitLanguageUseCaseProvider = getInitLanguageUseCaseProvider;
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
  }

  @Override
  public LanguageViewModel get() {
    // All three providers are queried on each call, so every get yields a new view model.
    return newInstance(changeLanguageUseCaseProvider.get(), getInitLanguageUseCaseProvider.get(), closeSessionUseCaseProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<ChangeLanguageUseCase> changeLanguageUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    return new LanguageViewModel_Factory(changeLanguageUseCaseProvider, getInitLanguageUseCaseProvider, closeSessionUseCaseProvider);
  }

  /**
   * Argument order matches the view model constructor and must stay in step with get and create.
   */
  public static LanguageViewModel newInstance(ChangeLanguageUseCase cluc,
      GetInitLanguageUseCase giluc, CloseSessionUseCase csuc) {
    return new LanguageViewModel(cluc, giluc, csuc);
  }
}
