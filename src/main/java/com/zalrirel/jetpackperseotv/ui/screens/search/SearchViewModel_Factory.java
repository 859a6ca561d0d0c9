/*
 * Supplies SearchViewModel objects to Dagger from a single GetSearchUseCase provider. get asks the
 * provider for a use case and passes it to newInstance, which calls the constructor, while create
 * builds the factory from a provider.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search;

import com.zalrirel.common.domain.use_case.get_search.GetSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GetSearchUseCase> getSearchUseCaseProvider;

  public SearchViewModel_Factory(Provider<GetSearchUseCase> getSearchUseCaseProvider) {
    this.getSearchUseCaseProvider = getSearchUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // The provider is queried on each call, and newInstance uses new, so every get gives a fresh
    // view model.
    return newInstance(getSearchUseCaseProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<GetSearchUseCase> getSearchUseCaseProvider) {
    return new SearchViewModel_Factory(getSearchUseCaseProvider);
  }

  public static SearchViewModel newInstance(GetSearchUseCase gsuc) {
    return new SearchViewModel(gsuc);
  }
}
