/*
 * Supplies VodViewModel to Dagger. get() resolves a GetVodUseCase and a GetVodPageUseCase from the
 * stored providers and passes them to newInstance, while the static create and newInstance let
 * wiring code build the factory or the view model directly.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod;

import com.zalrirel.common.domain.use_case.get_vod.GetVodPageUseCase;
import com.zalrirel.common.domain.use_case.get_vod.GetVodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodViewModel_Factory implements Factory<VodViewModel> {
  private final Provider<GetVodUseCase> getVodUseCaseProvider;

  private final Provider<GetVodPageUseCase> getVodPageUseCaseProvider;

  public VodViewModel_Factory(Provider<GetVodUseCase> getVodUseCaseProvider,
      Provider<GetVodPageUseCase> getVodPageUseCaseProvider) {
    this.getVodUseCaseProvider = getVodUseCaseProvider;
    this.getVodPageUseCaseProvider = getVodPageUseCaseProvider;
  }

  @Override
  public VodViewModel get() {
    // Resolves both providers on every call, GetVodUseCase first, and returns a new view model
    // each time.
    return newInstance(getVodUseCaseProvider.get(), getVodPageUseCaseProvider.get());
  }

  public static VodViewModel_Factory create(Provider<GetVodUseCase> getVodUseCaseProvider,
      Provider<GetVodPageUseCase> getVodPageUseCaseProvider) {
    return new VodViewModel_Factory(getVodUseCaseProvider, getVodPageUseCaseProvider);
  }

  public static VodViewModel newInstance(GetVodUseCase getVodUseCase,
      GetVodPageUseCase getVodPageUseCase) {
    // Argument order must match the VodViewModel constructor: GetVodUseCase, then
    // GetVodPageUseCase.
    return new VodViewModel(getVodUseCase, getVodPageUseCase);
  }
}
