/*
 * Builds ExtendedInfoViewModel instances for Dagger from four providers kept in final fields: the
 * extended-info, add-and-remove and update-VOD use cases, plus a SavedStateHandle. Each get() asks
 * every provider for one value and hands the four values to newInstance, which calls the view
 * model constructor. create only wraps the providers in a new factory.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo;

import androidx.lifecycle.SavedStateHandle;

import com.zalrirel.common.domain.use_case.get_extendedInfo.GetExtendedInfoUseCase;
import com.zalrirel.common.domain.use_case.get_mylist.GetAddAndRemoveUseCase;
import com.zalrirel.common.domain.use_case.get_player.UpdateVodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendedInfoViewModel_Factory implements Factory<ExtendedInfoViewModel> {
  private final Provider<GetExtendedInfoUseCase> getExtendedInfoUseCaseProvider;

  private final Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider;

  /**
   * The SavedStateHandle arrives through a provider like the use cases do, so each get() receives
   * whatever handle that provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UpdateVodUseCase> updateVodUseCaseProvider;

  public ExtendedInfoViewModel_Factory(
      Provider<GetExtendedInfoUseCase> getExtendedInfoUseCaseProvider,
      Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UpdateVodUseCase> updateVodUseCaseProvider) {
    this.getExtendedInfoUseCaseProvider = getExtendedInfoUseCaseProvider;
    this.getAddAndRemoveUseCaseProvider = getAddAndRemoveUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.updateVodUseCaseProvider = updateVodUseCaseProvider;
  }

  @Override
  public ExtendedInfoViewModel get() {
    // The providers are asked in constructor order: extended info, add-and-remove, saved state
    // handle, then update VOD. Since all four types differ, a swapped argument would fail to
    // compile, but the order of these calls still decides which provider runs first.
    return newInstance(getExtendedInfoUseCaseProvider.get(), getAddAndRemoveUseCaseProvider.get(), savedStateHandleProvider.get(), updateVodUseCaseProvider.get());
  }

  public static ExtendedInfoViewModel_Factory create(
      Provider<GetExtendedInfoUseCase> getExtendedInfoUseCaseProvider,
      Provider<GetAddAndRemoveUseCase> getAddAndRemoveUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UpdateVodUseCase> updateVodUseCaseProvider) {
    // This returns a fresh factory on every call; there is no shared instance here because the
    // factory holds providers.
    return new ExtendedInfoViewModel_Factory(getExtendedInfoUseCaseProvider, getAddAndRemoveUseCaseProvider, savedStateHandleProvider, updateVodUseCaseProvider);
  }

  /**
   * Callers that already hold all four values can build the view model directly, bypassing the
   * providers.
   */
  public static ExtendedInfoViewModel newInstance(GetExtendedInfoUseCase getExtendedInfoUseCase,
      GetAddAndRemoveUseCase getAddAndRemoveUseCase, SavedStateHandle savedStateHandle,
      UpdateVodUseCase updateVodUseCase) {
    return new ExtendedInfoViewModel(getExtendedInfoUseCase, getAddAndRemoveUseCase, savedStateHandle, updateVodUseCase);
  }
}
