/*
 * Registers AddAndRemoveViewModel with Hilt through two Dagger modules: BindsModule puts it into a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddAndRemoveViewModel_HiltModules {
  private AddAndRemoveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.myList.AddAndRemoveViewModel")
    public abstract ViewModel binds(AddAndRemoveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds character for character, so that the set entry and the
      // map key name the same view model.
      return "com.zalrirel.jetpackperseotv.ui.screens.myList.AddAndRemoveViewModel";
    }
  }
}
