/*
 * Supplies MovieListViewModel to Dagger. get() pulls a GetVodPageUseCase from the stored provider
 * and hands it to newInstance, while the static create and newInstance let wiring code build the
 * factory or the view model without an instance.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod;

import com.zalrirel.common.domain.use_case.get_vod.GetVodPageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieListViewModel_Factory implements Factory<MovieListViewModel> {
  private final Provider<GetVodPageUseCase> getVodPageUseCaseProvider;

  public MovieListViewModel_Factory(Provider<GetVodPageUseCase> getVodPageUseCaseProvider) {
    this.getVodPageUseCaseProvider = getVodPageUseCaseProvider;
  }

  @Override
  public MovieListViewModel get() {
    // Each call constructs a new view model.
    return newInstance(getVodPageUseCaseProvider.get());
  }

  public static MovieListViewModel_Factory create(
      Provider<GetVodPageUseCase> getVodPageUseCaseProvider) {
    return new MovieListViewModel_Factory(getVodPageUseCaseProvider);
  }

  public static MovieListViewModel newInstance(GetVodPageUseCase getVodPageUseCase) {
    return new MovieListViewModel(getVodPageUseCase);
  }
}
