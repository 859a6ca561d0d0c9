/*
 * Registers ManageProfile1ViewModel with Hilt through two Dagger modules: BindsModule binds it
 * into the ViewModel map under its fully qualified class name, and KeyModule adds that same name
 * to a string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageProfile1ViewModel_HiltModules {
  private ManageProfile1ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile1ViewModel")
    public abstract ViewModel binds(ManageProfile1ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, so that the set entry and the map key point to
      // one view model.
      return "com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile1ViewModel";
    }
  }
}
