/*
 * Registers EpgSearchScreenViewModel with Hilt through two Dagger modules. BindsModule binds the
 * injected instance into a ViewModel map under its fully qualified class name. KeyModule
 * contributes the same name to a string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpgSearchScreenViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated.
   */
  private EpgSearchScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.epg.EpgSearchScreenViewModel")
    public abstract ViewModel binds(EpgSearchScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey text in BindsModule character for character.
      return "com.zalrirel.jetpackperseotv.ui.screens.epg.EpgSearchScreenViewModel";
    }
  }
}
