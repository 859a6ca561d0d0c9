/*
 * Registers ExtendedInfoViewModel with Hilt through two Dagger modules. BindsModule adds the
 * injected instance to a ViewModel map keyed by its fully qualified class name. KeyModule adds the
 * same name to a string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExtendedInfoViewModel_HiltModules {
  /**
   * The private constructor keeps this class as a grouping of the nested modules only.
   */
  private ExtendedInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.ExtendedInfoViewModel")
    public abstract ViewModel binds(ExtendedInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay equal to the @StringKey in BindsModule, so change both together if the
      // class moves.
      return "com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.ExtendedInfoViewModel";
    }
  }
}
