/*
 * Supplies SearchFilterViewModel objects to Dagger by keeping one Provider for each constructor
 * argument, the search use case and the SavedStateHandle. get pulls a value from both providers
 * and hands them to newInstance, which calls the view model constructor. create is a static way to
 * build the factory itself from the same two providers.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search;

import androidx.lifecycle.SavedStateHandle;

import com.zalrirel.common.domain.use_case.get_search.GetSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFilterViewModel_Factory implements Factory<SearchFilterViewModel> {
  private final Provider<GetSearchUseCase> getSearchUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchFilterViewModel_Factory(Provider<GetSearchUseCase> getSearchUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getSearchUseCaseProvider = getSearchUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchFilterViewModel get() {
    // Both providers are queried on every call, and newInstance always uses new, so each get
    // yields a fresh view model.
    return newInstance(getSearchUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchFilterViewModel_Factory create(
      Provider<GetSearchUseCase> getSearchUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchFilterViewModel_Factory(getSearchUseCaseProvider, savedStateHandleProvider);
  }

  public static SearchFilterViewModel newInstance(GetSearchUseCase gsuc,
      SavedStateHandle savedStateHandle) {
    return new SearchFilterViewModel(gsuc, savedStateHandle);
  }
}
