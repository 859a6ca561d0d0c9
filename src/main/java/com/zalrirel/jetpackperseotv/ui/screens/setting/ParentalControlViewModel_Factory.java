package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_setting.ChangeCPPinUseCase;
import com.zalrirel.common.domain.use_case.get_setting.CheckCpPinUseCase;
import com.zalrirel.common.domain.use_case.get_setting.ToggleParentalControlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentalControlViewModel_Factory implements Factory<ParentalControlViewModel> {
  private final Provider<ToggleParentalControlUseCase> toggleParentalControlUseCaseProvider;

  private final Provider<ChangeCPPinUseCase> changeCPPinUseCaseProvider;

  /**
   * Despite its get-prefixed name, this holds the CheckCpPinUseCase provider, and its value goes
   * in as the third constructor argument.
   */
  private final Provider<CheckCpPinUseCase> getCheckCpPinUseCaseProvider;

  public ParentalControlViewModel_Factory(
      Provider<ToggleParentalControlUseCase> toggleParentalControlUseCaseProvider,
      Provider<ChangeCPPinUseCase> changeCPPinUseCaseProvider,
      Provider<CheckCpPinUseCase> getCheckCpPinUseCaseProvider) {
    this.toggleParentalControlUseCaseProvider = toggleParentalControlUseCaseProvider;
    this.changeCPPinUseCaseProvider = changeCPPinUseCaseProvider;
    this.getCheckCpPinUseCaseProvider = getCheckCpPinUseCaseProvider;
  }

  @Override
  public ParentalControlViewModel get() {
    // Arguments follow the constructor order: ToggleParentalControlUseCase, ChangeCPPinUseCase,
    // then CheckCpPinUseCase. Every call produces a separate ParentalControlViewModel.
    return newInstance(toggleParentalControlUseCaseProvider.get(), changeCPPinUseCaseProvider.get(), getCheckCpPinUseCaseProvider.get());
  }

  public static ParentalControlViewModel_Factory create(
      Provider<ToggleParentalControlUseCase> toggleParentalControlUseCaseProvider,
      Provider<ChangeCPPinUseCase> changeCPPinUseCaseProvider,
      Provider<CheckCpPinUseCase> getCheckCpPinUseCaseProvider) {
    return new ParentalControlViewModel_Factory(toggleParentalControlUseCaseProvider, changeCPPinUseCaseProvider, getCheckCpPinUseCaseProvider);
  }

  public static ParentalControlViewModel newInstance(
      ToggleParentalControlUseCase toggleParentalControlUseCase,
      ChangeCPPinUseCase changeCPPinUseCase, CheckCpPinUseCase getCheckCpPinUseCase) {
    return new ParentalControlViewModel(toggleParentalControlUseCase, changeCPPinUseCase, getCheckCpPinUseCase);
  }
}
