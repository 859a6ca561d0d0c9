/*
 * Supplies ChangePasswordViewModel objects to Dagger from four use case providers: new password,
 * close session, initial language and password recovery. The constructor stores them. get pulls
 * one value from each in that order and passes them to newInstance, and newInstance calls the view
 * model constructor. create is a static route to the factory constructor.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_login.GetRecoverPassUseCase;
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase;
import com.zalrirel.common.domain.use_case.get_setting.NewPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<NewPasswordUseCase> newPasswordUseCaseProvider;

  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  private final Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider;

  private final Provider<GetRecoverPassUseCase> getRecoverPassUseCaseProvider;

  /**
   * Only stores providers; no use case is created until get runs.
   */
  public ChangePasswordViewModel_Factory(
      Provider<NewPasswordUseCase> newPasswordUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<GetRecoverPassUseCase> getRecoverPassUseCaseProvider) {
    this.newPasswordUseCaseProvider = newPasswordUseCaseProvider;
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
    this.getInitLanguageUseCaseProvider = getInitLanguageUseCaseProvider;
    this.getRecoverPassUseCaseProvider = getRecoverPassUseCaseProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Each call queries all four providers, so every get yields a new view model.
    return newInstance(newPasswordUseCaseProvider.get(), closeSessionUseCaseProvider.get(), getInitLanguageUseCaseProvider.get(), getRecoverPassUseCaseProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<NewPasswordUseCase> newPasswordUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<GetRecoverPassUseCase> getRecoverPassUseCaseProvider) {
    return new ChangePasswordViewModel_Factory(newPasswordUseCaseProvider, closeSessionUseCaseProvider, getInitLanguageUseCaseProvider, getRecoverPassUseCaseProvider);
  }

  /**
   * Argument order matches the view model constructor. A new dependency there means changing this
   * method, get, create, the constructor and the fields together.
   */
  public static ChangePasswordViewModel newInstance(NewPasswordUseCase npuc,
      CloseSessionUseCase csuc, GetInitLanguageUseCase giluc, GetRecoverPassUseCase grpuc) {
    return new ChangePasswordViewModel(npuc, csuc, giluc, grpuc);
  }
}
