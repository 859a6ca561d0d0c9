/*
 * Registers EpgViewModel with Hilt through two Dagger modules. BindsModule puts the injected
 * instance into a ViewModel map under its fully qualified class name. KeyModule adds that same
 * name to a string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpgViewModel_HiltModules {
  private EpgViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.epg.EpgViewModel")
    public abstract ViewModel binds(EpgViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string identical to the @StringKey in BindsModule, since the two describe the
      // same entry.
      return "com.zalrirel.jetpackperseotv.ui.screens.epg.EpgViewModel";
    }
  }
}
