/*
 * Dagger factory that makes a new GetVodPageUseCase on each get call from the GeneralRepository
 * its provider supplies, and keeps no cached instance.
 */
package com.zalrirel.common.domain.use_case.get_vod;

import com.zalrirel.common.domain.respository.GeneralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVodPageUseCase_Factory implements Factory<GetVodPageUseCase> {
  private final Provider<GeneralRepository> repositoryProvider;

  public GetVodPageUseCase_Factory(Provider<GeneralRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVodPageUseCase get() {
    // The repository is read from the provider on every call, so how long it lives depends on how
    // that provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static GetVodPageUseCase_Factory create(Provider<GeneralRepository> repositoryProvider) {
    return new GetVodPageUseCase_Factory(repositoryProvider);
  }

  public static GetVodPageUseCase newInstance(GeneralRepository repository) {
    return new GetVodPageUseCase(repository);
  }
}
