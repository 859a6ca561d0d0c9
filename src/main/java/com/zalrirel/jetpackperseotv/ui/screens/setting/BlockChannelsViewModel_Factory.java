/*
 * Supplies BlockChannelsViewModel objects to Dagger from six use case providers: the channel list,
 * blocking channels, blocking all, unlocking all, the pin check and the parental control toggle.
 * The constructor only stores the providers. get draws one value from each and passes them to
 * newInstance, which calls the view model constructor. create is a static route to the same
 * factory constructor.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase;
import com.zalrirel.common.domain.use_case.get_setting.BlockAllChannelsUseCase;
import com.zalrirel.common.domain.use_case.get_setting.BlockChannelsUseCase;
import com.zalrirel.common.domain.use_case.get_setting.CheckCpPinUseCase;
import com.zalrirel.common.domain.use_case.get_setting.ToggleParentalControlUseCase;
import com.zalrirel.common.domain.use_case.get_setting.UnlockAllChannelsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockChannelsViewModel_Factory implements Factory<BlockChannelsViewModel> {
  private final Provider<GetChannelListUseCase> getChannelListUseCaseProvider;

  private final Provider<BlockChannelsUseCase> blockChannelsUseCaseProvider;

  private final Provider<BlockAllChannelsUseCase> blockAllChannelsUseCaseProvider;

  private final Provider<UnlockAllChannelsUseCase> unlockAllChannelsUseCaseProvider;

  /**
   * Holds the CheckCpPinUseCase provider, whose value is passed fifth to newInstance.
   */
  private final Provider<CheckCpPinUseCase> getCheckCpPinUseCaseProvider;

  private final Provider<ToggleParentalControlUseCase> toggleParentalControlUseCaseProvider;

  /**
   * Nothing is resolved here, so building the factory creates no use case; each provider is first
   * used when get runs.
   */
  public BlockChannelsViewModel_Factory(Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<BlockChannelsUseCase> blockChannelsUseCaseProvider,
      Provider<BlockAllChannelsUseCase> blockAllChannelsUseCaseProvider,
      Provider<UnlockAllChannelsUseCase> unlockAllChannelsUseCaseProvider,
      Provider<CheckCpPinUseCase> getCheckCpPinUseCaseProvider,
      Provider<ToggleParentalControlUseCase> toggleParentalControlUseCaseProvider) {
    this.getChannelListUseCaseProvider = getChannelListUseCaseProvider;
    this.blockChannelsUseCaseProvider = blockChannelsUseCaseProvider;
    this.blockAllChannelsUseCaseProvider = blockAllChannelsUseCaseProvider;
    this.unlockAllChannelsUseCaseProvider = unlockAllChannelsUseCaseProvider;
    this.getCheckCpPinUseCaseProvider = getCheckCpPinUseCaseProvider;
    this.toggleParentalControlUseCaseProvider = toggleParentalControlUseCaseProvider;
  }

  @Override
  public BlockChannelsViewModel get() {
    // Every provider is queried on each call, so each get yields a new view model. The values are
    // passed in the order newInstance declares them.
    return newInstance(getChannelListUseCaseProvider.get(), blockChannelsUseCaseProvider.get(), blockAllChannelsUseCaseProvider.get(), unlockAllChannelsUseCaseProvider.get(), getCheckCpPinUseCaseProvider.get(), toggleParentalControlUseCaseProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and adds nothing but a static entry
   * point.
   */
  public static BlockChannelsViewModel_Factory create(
      Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<BlockChannelsUseCase> blockChannelsUseCaseProvider,
      Provider<BlockAllChannelsUseCase> blockAllChannelsUseCaseProvider,
      Provider<UnlockAllChannelsUseCase> unlockAllChannelsUseCaseProvider,
      Provider<CheckCpPinUseCase> getCheckCpPinUseCaseProvider,
      Provider<ToggleParentalControlUseCase> toggleParentalControlUseCaseProvider) {
    return new BlockChannelsViewModel_Factory(getChannelListUseCaseProvider, blockChannelsUseCaseProvider, blockAllChannelsUseCaseProvider, unlockAllChannelsUseCaseProvider, getCheckCpPinUseCaseProvider, toggleParentalControlUseCaseProvider);
  }

  /**
   * Parameter order mirrors the view model constructor. Adding a dependency there means extending
   * this method, get, create, the constructor and the fields together.
   */
  public static BlockChannelsViewModel newInstance(GetChannelListUseCase gcluc,
      BlockChannelsUseCase bcuc, BlockAllChannelsUseCase bacuc, UnlockAllChannelsUseCase uacuc,
      CheckCpPinUseCase ccpuc, ToggleParentalControlUseCase tpcuc) {
    return new BlockChannelsViewModel(gcluc, bcuc, bacuc, uacuc, ccpuc, tpcuc);
  }
}
