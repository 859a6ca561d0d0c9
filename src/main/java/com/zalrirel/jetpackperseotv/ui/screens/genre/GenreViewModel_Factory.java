/*
 * Builds GenreViewModel instances for Dagger from three dependencies. The constructor only stores
 * one Provider per dependency. get() resolves them at call time and hands the values to
 * newInstance, which calls the GenreViewModel constructor. create() is a static alias for the
 * constructor, and newInstance lets code that already holds the three values skip the Providers.
 */
package com.zalrirel.jetpackperseotv.ui.screens.genre;

import androidx.lifecycle.SavedStateHandle;

import com.zalrirel.common.domain.use_case.get_genre.GetGenreUseCase;
import com.zalrirel.common.domain.use_case.get_search.GetSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenreViewModel_Factory implements Factory<GenreViewModel> {
  private final Provider<GetGenreUseCase> getGenreUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSearchUseCase> getSearchUseCaseProvider;

  public GenreViewModel_Factory(Provider<GetGenreUseCase> getGenreUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSearchUseCase> getSearchUseCaseProvider) {
    this.getGenreUseCaseProvider = getGenreUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSearchUseCaseProvider = getSearchUseCaseProvider;
  }

  @Override
  public GenreViewModel get() {
    // Every call resolves all three Providers again. Two GenreViewModels share a use case or
    // SavedStateHandle only if that Provider's binding is scoped to hand back the same object.
    return newInstance(getGenreUseCaseProvider.get(), savedStateHandleProvider.get(), getSearchUseCaseProvider.get());
  }

  public static GenreViewModel_Factory create(
      Provider<GetGenreUseCase> getGenreUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSearchUseCase> getSearchUseCaseProvider) {
    return new GenreViewModel_Factory(getGenreUseCaseProvider, savedStateHandleProvider, getSearchUseCaseProvider);
  }

  public static GenreViewModel newInstance(GetGenreUseCase gguc, SavedStateHandle handle,
      GetSearchUseCase gsuc) {
    return new GenreViewModel(gguc, handle, gsuc);
  }
}
