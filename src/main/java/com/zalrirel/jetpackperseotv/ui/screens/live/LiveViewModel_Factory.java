/*
 * Builds LiveViewModel instances for Dagger from nine dependencies: eight use cases and a media3
 * Player. The constructor only stores one Provider per dependency, so creating the factory builds
 * nothing. get() resolves all nine at call time and passes them in constructor order to
 * newInstance, which calls the LiveViewModel constructor. create() is a static alias for the
 * constructor, and newInstance serves code that already holds the nine values and wants no
 * Providers.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live;

import androidx.media3.common.Player;

import com.zalrirel.common.domain.use_case.get_Live.GetChangeChannelUseCase;
import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase;
import com.zalrirel.common.domain.use_case.get_Live.GetFavoritesUseCase;
import com.zalrirel.common.domain.use_case.get_Live.GetToggleFavoritesUseCase;
import com.zalrirel.common.domain.use_case.get_epg.GetEpgByChannelUseCase;
import com.zalrirel.common.domain.use_case.get_mylist.GetAddAndRemoveUseCase;
import com.zalrirel.common.domain.use_case.get_player.GetPlayerUseCase;
import com.zalrirel.common.domain.use_case.get_player.UpdateVodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<GetChannelListUseCase> getChannelListUseCaseProvider;

  private final Provider<GetChangeChannelUseCase> getChangeChannelUseCaseProvider;

  private final Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider;

  private final Provider<GetToggleFavoritesUseCase> getToggleFavoritesUseCaseProvider;

  private final Provider<GetEpgByChannelUseCase> getEpgByChannelUseCaseProvider;

  private final Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider;

  private final Provider<GetPlayerUseCase> getPlayerUseCaseProvider;

  private final Provider<UpdateVodUseCase> updateVodUseCaseProvider;

  /**
   * The Player comes through the same Provider path as the use cases. Whether LiveViewModel shares
   * one player with other screens, such as LoginViewModel, depends on how the Player binding is
   * scoped, not on this class.
   */
  private final Provider<Player> playerProvider;

  /**
   * Only stores the Providers; nothing is resolved until get(). A Provider that would fail
   * therefore fails when a LiveViewModel is requested, not when the factory is created.
   */
  public LiveViewModel_Factory(Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<GetChangeChannelUseCase> getChangeChannelUseCaseProvider,
      Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider,
      Provider<GetToggleFavoritesUseCase> getToggleFavoritesUseCaseProvider,
      Provider<GetEpgByChannelUseCase> getEpgByChannelUseCaseProvider,
      Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider,
      Provider<GetPlayerUseCase> getPlayerUseCaseProvider,
      Provider<UpdateVodUseCase> updateVodUseCaseProvider, Provider<Player> playerProvider) {
    this.getChannelListUseCaseProvider = getChannelListUseCaseProvider;
    this.getChangeChannelUseCaseProvider = getChangeChannelUseCaseProvider;
    this.getFavoritesUseCaseProvider = getFavoritesUseCaseProvider;
    this.getToggleFavoritesUseCaseProvider = getToggleFavoritesUseCaseProvider;
    this.getEpgByChannelUseCaseProvider = getEpgByChannelUseCaseProvider;
    this.getAddAndRemoveUseCaseProvider = getAddAndRemoveUseCaseProvider;
    this.getPlayerUseCaseProvider = getPlayerUseCaseProvider;
    this.updateVodUseCaseProvider = updateVodUseCaseProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public LiveViewModel get() {
    // Each call fetches all nine values afresh, so every new LiveViewModel receives whatever each
    // Provider returns at that moment. The arguments follow newInstance's parameter order. Since
    // all nine parameter types differ, a misordered argument fails to compile rather than silently
    // sending a dependency to the wrong parameter.
    return newInstance(getChannelListUseCaseProvider.get(), getChangeChannelUseCaseProvider.get(), getFavoritesUseCaseProvider.get(), getToggleFavoritesUseCaseProvider.get(), getEpgByChannelUseCaseProvider.get(), getAddAndRemoveUseCaseProvider.get(), getPlayerUseCaseProvider.get(), updateVodUseCaseProvider.get(), playerProvider.get());
  }

  /**
   * Static alias for the constructor, so a component can obtain the factory without using new.
   */
  public static LiveViewModel_Factory create(
      Provider<GetChannelListUseCase> getChannelListUseCaseProvider,
      Provider<GetChangeChannelUseCase> getChangeChannelUseCaseProvider,
      Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider,
      Provider<GetToggleFavoritesUseCase> getToggleFavoritesUseCaseProvider,
      Provider<GetEpgByChannelUseCase> getEpgByChannelUseCaseProvider,
      Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider,
      Provider<GetPlayerUseCase> getPlayerUseCaseProvider,
      Provider<UpdateVodUseCase> updateVodUseCaseProvider, Provider<Player> playerProvider) {
    return new LiveViewModel_Factory(getChannelListUseCaseProvider, getChangeChannelUseCaseProvider, getFavoritesUseCaseProvider, getToggleFavoritesUseCaseProvider, getEpgByChannelUseCaseProvider, getAddAndRemoveUseCaseProvider, getPlayerUseCaseProvider, updateVodUseCaseProvider, playerProvider);
  }

  /**
   * Calls the LiveViewModel constructor directly with already-resolved values. This is the single
   * place that constructor is invoked, so a change to its signature only needs updating here and
   * in get().
   */
  public static LiveViewModel newInstance(GetChannelListUseCase gcluc,
      GetChangeChannelUseCase gccuc, GetFavoritesUseCase gfuc,
      GetToggleFavoritesUseCase gtfuc, GetEpgByChannelUseCase gebcuc,
      GetAddAndRemoveUseCase gaaruc, GetPlayerUseCase gpuc, UpdateVodUseCase uvuc, Player player) {
    return new LiveViewModel(gcluc, gccuc, gfuc, gtfuc, gebcuc, gaaruc, gpuc, uvuc, player);
  }
}
