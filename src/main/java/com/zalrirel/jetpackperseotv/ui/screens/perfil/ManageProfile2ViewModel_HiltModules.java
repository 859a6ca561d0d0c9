/*
 * Registers ManageProfile2ViewModel with Hilt through two Dagger modules: BindsModule puts it into
 * the ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageProfile2ViewModel_HiltModules {
  private ManageProfile2ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile2ViewModel")
    public abstract ViewModel binds(ManageProfile2ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds exactly, so that the key set and the map agree on this
      // view model.
      return "com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile2ViewModel";
    }
  }
}
