/*
 * Supplies PlayerViewModel to Dagger from four providers: a GetPlayerUseCase, an UpdateVodUseCase,
 * a SavedStateHandle and a media3 Player. get() resolves all four and passes them to newInstance,
 * which calls the constructor, while the static create and newInstance let wiring code build the
 * factory or the view model directly.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod;

import androidx.lifecycle.SavedStateHandle;
import androidx.media3.common.Player;

import com.zalrirel.common.domain.use_case.get_player.GetPlayerUseCase;
import com.zalrirel.common.domain.use_case.get_player.UpdateVodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<GetPlayerUseCase> getPlayerUseCaseProvider;

  private final Provider<UpdateVodUseCase> updateVodUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Player> playerProvider;

  public PlayerViewModel_Factory(Provider<GetPlayerUseCase> getPlayerUseCaseProvider,
      Provider<UpdateVodUseCase> updateVodUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Player> playerProvider) {
    this.getPlayerUseCaseProvider = getPlayerUseCaseProvider;
    this.updateVodUseCaseProvider = updateVodUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Providers are resolved left to right in constructor order, and each call yields a new view
    // model; whether the Player or the use cases are shared depends on how their own providers are
    // bound.
    return newInstance(getPlayerUseCaseProvider.get(), updateVodUseCaseProvider.get(), savedStateHandleProvider.get(), playerProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<GetPlayerUseCase> getPlayerUseCaseProvider,
      Provider<UpdateVodUseCase> updateVodUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Player> playerProvider) {
    return new PlayerViewModel_Factory(getPlayerUseCaseProvider, updateVodUseCaseProvider, savedStateHandleProvider, playerProvider);
  }

  /**
   * Argument order must match the PlayerViewModel constructor: get-player use case, update use
   * case, saved state, then player.
   */
  public static PlayerViewModel newInstance(GetPlayerUseCase gpuc, UpdateVodUseCase uvuc,
      SavedStateHandle savedStateHandle, Player player) {
    return new PlayerViewModel(gpuc, uvuc, savedStateHandle, player);
  }
}
