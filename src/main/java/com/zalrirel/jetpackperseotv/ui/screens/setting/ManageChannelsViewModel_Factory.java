package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_managechannels.GetManageChannelsUseCase;
import com.zalrirel.common.domain.use_case.get_managechannels.GetSetManageChannelsUseCase;
import com.zalrirel.common.domain.use_case.get_managechannels.GetUnsetManageChannelsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageChannelsViewModel_Factory implements Factory<ManageChannelsViewModel> {
  /**
   * Providers are stored instead of their values so that resolution waits until get() runs;
   * whether each call yields a fresh use case or a shared one depends on how that binding is
   * scoped.
   */
  private final Provider<GetManageChannelsUseCase> getManageChannelsUseCaseProvider;

  private final Provider<GetSetManageChannelsUseCase> getSetManageChannelsUseCaseProvider;

  private final Provider<GetUnsetManageChannelsUseCase> getUnsetManageChannelsUseCaseProvider;

  public ManageChannelsViewModel_Factory(
      Provider<GetManageChannelsUseCase> getManageChannelsUseCaseProvider,
      Provider<GetSetManageChannelsUseCase> getSetManageChannelsUseCaseProvider,
      Provider<GetUnsetManageChannelsUseCase> getUnsetManageChannelsUseCaseProvider) {
    this.getManageChannelsUseCaseProvider = getManageChannelsUseCaseProvider;
    this.getSetManageChannelsUseCaseProvider = getSetManageChannelsUseCaseProvider;
    this.getUnsetManageChannelsUseCaseProvider = getUnsetManageChannelsUseCaseProvider;
  }

  @Override
  public ManageChannelsViewModel get() {
    // Each call constructs a new ViewModel, so calling get() twice returns two distinct
    // ManageChannelsViewModel objects.
    return newInstance(getManageChannelsUseCaseProvider.get(), getSetManageChannelsUseCaseProvider.get(), getUnsetManageChannelsUseCaseProvider.get());
  }

  public static ManageChannelsViewModel_Factory create(
      Provider<GetManageChannelsUseCase> getManageChannelsUseCaseProvider,
      Provider<GetSetManageChannelsUseCase> getSetManageChannelsUseCaseProvider,
      Provider<GetUnsetManageChannelsUseCase> getUnsetManageChannelsUseCaseProvider) {
    return new ManageChannelsViewModel_Factory(getManageChannelsUseCaseProvider, getSetManageChannelsUseCaseProvider, getUnsetManageChannelsUseCaseProvider);
  }

  public static ManageChannelsViewModel newInstance(
      GetManageChannelsUseCase getManageChannelsUseCase,
      GetSetManageChannelsUseCase getSetManageChannelsUseCase,
      GetUnsetManageChannelsUseCase getUnsetManageChannelsUseCase) {
    return new ManageChannelsViewModel(getManageChannelsUseCase, getSetManageChannelsUseCase, getUnsetManageChannelsUseCase);
  }
}
