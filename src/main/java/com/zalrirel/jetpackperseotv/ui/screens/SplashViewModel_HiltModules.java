/*
 * Registers SplashViewModel with Hilt through two Dagger modules. BindsModule adds the injected
 * instance to a map of ViewModel keyed by the class's fully qualified name. KeyModule adds that
 * same name to a set of strings.
 */
package com.zalrirel.jetpackperseotv.ui.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  /**
   * The private constructor stops this class from being instantiated, so it only serves to group
   * the nested modules.
   */
  private SplashViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must stay identical to the @StringKey in BindsModule if the class is moved or
      // renamed.
      return "com.zalrirel.jetpackperseotv.ui.screens.SplashViewModel";
    }
  }
}
