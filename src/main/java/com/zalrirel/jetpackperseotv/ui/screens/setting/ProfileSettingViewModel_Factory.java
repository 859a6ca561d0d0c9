package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSettingViewModel_Factory implements Factory<ProfileSettingViewModel> {
  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  private final Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider;

  public ProfileSettingViewModel_Factory(
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider) {
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
    this.getInitLanguageUseCaseProvider = getInitLanguageUseCaseProvider;
  }

  @Override
  public ProfileSettingViewModel get() {
    // Each call creates a new ViewModel; whether the two use cases are fresh or shared depends on
    // the scope of their bindings.
    return newInstance(closeSessionUseCaseProvider.get(), getInitLanguageUseCaseProvider.get());
  }

  public static ProfileSettingViewModel_Factory create(
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider) {
    return new ProfileSettingViewModel_Factory(closeSessionUseCaseProvider, getInitLanguageUseCaseProvider);
  }

  public static ProfileSettingViewModel newInstance(CloseSessionUseCase closeSessionUseCase,
      GetInitLanguageUseCase getInitLanguageUseCase) {
    return new ProfileSettingViewModel(closeSessionUseCase, getInitLanguageUseCase);
  }
}
