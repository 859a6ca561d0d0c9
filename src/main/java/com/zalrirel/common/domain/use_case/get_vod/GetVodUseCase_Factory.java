/*
 * Dagger factory that makes a new GetVodUseCase on each get call, passing in the GeneralRepository
 * taken from its provider.
 */
package com.zalrirel.common.domain.use_case.get_vod;

import com.zalrirel.common.domain.respository.GeneralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVodUseCase_Factory implements Factory<GetVodUseCase> {
  private final Provider<GeneralRepository> repositoryProvider;

  public GetVodUseCase_Factory(Provider<GeneralRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVodUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVodUseCase_Factory create(Provider<GeneralRepository> repositoryProvider) {
    return new GetVodUseCase_Factory(repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a repository, so no provider is involved; get
   * also delegates here.
   */
  public static GetVodUseCase newInstance(GeneralRepository repository) {
    return new GetVodUseCase(repository);
  }
}
