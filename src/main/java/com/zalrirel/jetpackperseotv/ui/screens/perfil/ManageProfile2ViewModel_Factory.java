/*
 * Creates ManageProfile2ViewModel objects for Dagger from four providers: use cases for managing
 * channels, creating a profile and listing channels, plus a SavedStateHandle. Each get call takes
 * one value from every provider and passes them, in constructor order, to newInstance, which calls
 * the constructor, so each call returns a new view model. The static create builds the factory
 * from the same four providers, and newInstance can also be called directly with values already in
 * hand.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import androidx.lifecycle.SavedStateHandle;

import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase;
import com.zalrirel.common.domain.use_case.get_managechannels.GetManageChannelsUseCase;
import com.zalrirel.common.domain.use_case.get_profile.GetCreateProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageProfile2ViewModel_Factory implements Factory<ManageProfile2ViewModel> {
  private final Provider<GetManageChannelsUseCase> getManageChannelsUseCaseProvider;

  private final Provider<GetCreateProfileUseCase> getCreateProfileUseCaseProvider;

  private final Provider<GetChannelListUseCase> getChannelListUseCaseProvider;

  /**
   * SavedStateHandle is the androidx.lifecycle key-value store for a view model's saved state;
   * here it is supplied like any other dependency.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ManageProfile2ViewModel_Factory(
      Provider<GetManageChannelsUseCase> getManageChannelsUseCaseProvider,
      Provider<GetCreateProfileUseCase> getCreateProfileUseCaseProvider,
      Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getManageChannelsUseCaseProvider = getManageChannelsUseCaseProvider;
    this.getCreateProfileUseCaseProvider = getCreateProfileUseCaseProvider;
    this.getChannelListUseCaseProvider = getChannelListUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ManageProfile2ViewModel get() {
    // The four arguments must stay in the constructor's parameter order. Swapping two providers of
    // different types would not compile, but a changed constructor needs this line and newInstance
    // updated together.
    return newInstance(getManageChannelsUseCaseProvider.get(), getCreateProfileUseCaseProvider.get(), getChannelListUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ManageProfile2ViewModel_Factory create(
      Provider<GetManageChannelsUseCase> getManageChannelsUseCaseProvider,
      Provider<GetCreateProfileUseCase> getCreateProfileUseCaseProvider,
      Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ManageProfile2ViewModel_Factory(getManageChannelsUseCaseProvider, getCreateProfileUseCaseProvider, getChannelListUseCaseProvider, savedStateHandleProvider);
  }

  public static ManageProfile2ViewModel newInstance(
      GetManageChannelsUseCase getManageChannelsUseCase,
      GetCreateProfileUseCase getCreateProfileUseCase,
      GetChannelListUseCase getChannelListUseCase, SavedStateHandle savedStateHandle) {
    return new ManageProfile2ViewModel(getManageChannelsUseCase, getCreateProfileUseCase, getChannelListUseCase, savedStateHandle);
  }
}
