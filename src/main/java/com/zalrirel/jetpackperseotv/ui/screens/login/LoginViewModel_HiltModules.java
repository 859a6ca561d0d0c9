/*
 * Registers LoginViewModel with Hilt's ViewModel lookup. BindsModule places the instance in a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same name
 * to a string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalrirel.jetpackperseotv.ui.screens.login.LoginViewModel";
    }
  }
}
