/*
 * Builds SetStatusViewModel for Dagger. Each get() fetches a GetStatusUseCase from its provider
 * and hands it to newInstance. newInstance is the plain constructor call, for callers that already
 * hold the use case.
 */
package com.zalrirel.jetpackperseotv.application;

import com.zalrirel.common.domain.use_case.get_status.GetStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetStatusViewModel_Factory implements Factory<SetStatusViewModel> {
  private final Provider<GetStatusUseCase> statusUseCaseProvider;

  public SetStatusViewModel_Factory(Provider<GetStatusUseCase> statusUseCaseProvider) {
    this.statusUseCaseProvider = statusUseCaseProvider;
  }

  @Override
  public SetStatusViewModel get() {
    // The provider is queried on every call, so each ViewModel gets whatever instance that
    // provider hands out at that moment.
    return newInstance(statusUseCaseProvider.get());
  }

  public static SetStatusViewModel_Factory create(
      Provider<GetStatusUseCase> statusUseCaseProvider) {
    return new SetStatusViewModel_Factory(statusUseCaseProvider);
  }

  public static SetStatusViewModel newInstance(GetStatusUseCase statusUseCase) {
    return new SetStatusViewModel(statusUseCase);
  }
}
