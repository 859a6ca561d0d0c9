/*
 * Creates MyListViewModel objects for Dagger from two providers, one for GetMyListUseCase and one
 * for GetVodUseCase. get takes one value from each and passes both to newInstance, which calls the
 * constructor, so each get returns a new view model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList;

import com.zalrirel.common.domain.use_case.get_mylist.GetMyListUseCase;
import com.zalrirel.common.domain.use_case.get_vod.GetVodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyListViewModel_Factory implements Factory<MyListViewModel> {
  private final Provider<GetMyListUseCase> getMyListUseCaseProvider;

  private final Provider<GetVodUseCase> getVodUseCaseProvider;

  public MyListViewModel_Factory(Provider<GetMyListUseCase> getMyListUseCaseProvider,
      Provider<GetVodUseCase> getVodUseCaseProvider) {
    this.getMyListUseCaseProvider = getMyListUseCaseProvider;
    this.getVodUseCaseProvider = getVodUseCaseProvider;
  }

  @Override
  public MyListViewModel get() {
    // Arguments go in constructor order, list use case first and VOD use case second; a change to
    // the constructor's parameters has to be mirrored here and in newInstance.
    return newInstance(getMyListUseCaseProvider.get(), getVodUseCaseProvider.get());
  }

  public static MyListViewModel_Factory create(
      Provider<GetMyListUseCase> getMyListUseCaseProvider,
      Provider<GetVodUseCase> getVodUseCaseProvider) {
    return new MyListViewModel_Factory(getMyListUseCaseProvider, getVodUseCaseProvider);
  }

  public static MyListViewModel newInstance(GetMyListUseCase getMyListUseCase,
      GetVodUseCase getVodUseCase) {
    return new MyListViewModel(getMyListUseCase, getVodUseCase);
  }
}
