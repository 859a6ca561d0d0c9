/*
 * Builds EpgViewModel instances for Dagger from a single provider of the EPG use case, which is
 * kept in a final field. Each get() takes one value from that provider and hands it to
 * newInstance, which calls the constructor.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg;

import com.zalrirel.common.domain.use_case.get_epg.GetEpgUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgViewModel_Factory implements Factory<EpgViewModel> {
  private final Provider<GetEpgUseCase> getEpgUseCaseProvider;

  public EpgViewModel_Factory(Provider<GetEpgUseCase> getEpgUseCaseProvider) {
    this.getEpgUseCaseProvider = getEpgUseCaseProvider;
  }

  @Override
  public EpgViewModel get() {
    return newInstance(getEpgUseCaseProvider.get());
  }

  public static EpgViewModel_Factory create(Provider<GetEpgUseCase> getEpgUseCaseProvider) {
    // This makes a new factory on every call, unlike the dependency-free factories that return a
    // shared holder instance.
    return new EpgViewModel_Factory(getEpgUseCaseProvider);
  }

  public static EpgViewModel newInstance(GetEpgUseCase getEpgUseCase) {
    return new EpgViewModel(getEpgUseCase);
  }
}
