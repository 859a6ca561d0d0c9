/*
 * Registers GenreViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.zalrirel.jetpackperseotv.ui.screens.genre;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GenreViewModel_HiltModules {
  private GenreViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.genre.GenreViewModel")
    public abstract ViewModel binds(GenreViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalrirel.jetpackperseotv.ui.screens.genre.GenreViewModel";
    }
  }
}
