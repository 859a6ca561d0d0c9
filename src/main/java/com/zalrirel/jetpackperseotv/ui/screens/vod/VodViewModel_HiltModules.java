/*
 * Registers VodViewModel for Hilt through two Dagger modules: BindsModule maps the view model
 * under its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VodViewModel_HiltModules {
  private VodViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.vod.VodViewModel")
    public abstract ViewModel binds(VodViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey in BindsModule and to the class's actual package and name.
      return "com.zalrirel.jetpackperseotv.ui.screens.vod.VodViewModel";
    }
  }
}
