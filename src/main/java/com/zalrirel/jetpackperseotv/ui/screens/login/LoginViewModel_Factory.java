/*
 * Builds LoginViewModel for Dagger from a login use case, a language-initialisation use case and a
 * media3 Player. The constructor keeps one Provider for each. get() resolves all three when a
 * ViewModel is requested and passes them to newInstance, which calls the LoginViewModel
 * constructor. create() aliases the constructor.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login;

import androidx.media3.common.Player;

import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase;
import com.zalrirel.common.domain.use_case.get_login.GetLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<GetLoginUseCase> getLoginUseCaseProvider;

  private final Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider;

  /**
   * The Player is obtained the same way LiveViewModel_Factory obtains one. Whether both screens
   * receive the same player depends on that binding's scope.
   */
  private final Provider<Player> playerProvider;

  public LoginViewModel_Factory(Provider<GetLoginUseCase> getLoginUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<Player> playerProvider) {
    this.getLoginUseCaseProvider = getLoginUseCaseProvider;
    this.getInitLanguageUseCaseProvider = getInitLanguageUseCaseProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public LoginViewModel get() {
    // All three Providers are resolved on every call, in parameter order.
    return newInstance(getLoginUseCaseProvider.get(), getInitLanguageUseCaseProvider.get(), playerProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<GetLoginUseCase> getLoginUseCaseProvider,
      Provider<GetInitLanguageUseCase> getInitLanguageUseCaseProvider,
      Provider<Player> playerProvider) {
    return new LoginViewModel_Factory(getLoginUseCaseProvider, getInitLanguageUseCaseProvider, playerProvider);
  }

  public static LoginViewModel newInstance(GetLoginUseCase gluc, GetInitLanguageUseCase giluc,
      Player player) {
    return new LoginViewModel(gluc, giluc, player);
  }
}
