/*
 * Supplies ChannelOrderViewModel objects to Dagger from two providers, one for the channel list
 * use case and one for the channel order use case. get draws a value from each and passes them to
 * newInstance, which calls the constructor. create builds the factory from the same two providers.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase;
import com.zalrirel.common.domain.use_case.get_setting.ChannelOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelOrderViewModel_Factory implements Factory<ChannelOrderViewModel> {
  private final Provider<GetChannelListUseCase> getChannelListUseCaseProvider;

  private final Provider<ChannelOrderUseCase> channelOrderUseCaseProvider;

  public ChannelOrderViewModel_Factory(
      Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<ChannelOrderUseCase> channelOrderUseCaseProvider) {
    this.getChannelListUseCaseProvider = getChannelListUseCaseProvider;
    this.channelOrderUseCaseProvider = channelOrderUseCaseProvider;
  }

  @Override
  public ChannelOrderViewModel get() {
    // Both providers are queried on every call, and newInstance uses new, so each get yields a
    // fresh view model.
    return newInstance(getChannelListUseCaseProvider.get(), channelOrderUseCaseProvider.get());
  }

  public static ChannelOrderViewModel_Factory create(
      Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<ChannelOrderUseCase> channelOrderUseCaseProvider) {
    return new ChannelOrderViewModel_Factory(getChannelListUseCaseProvider, channelOrderUseCaseProvider);
  }

  public static ChannelOrderViewModel newInstance(GetChannelListUseCase gcluc,
      ChannelOrderUseCase couc) {
    return new ChannelOrderViewModel(gcluc, couc);
  }
}
