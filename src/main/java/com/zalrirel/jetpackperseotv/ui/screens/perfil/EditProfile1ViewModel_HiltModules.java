/*
 * Registers EditProfile1ViewModel with Hilt through two Dagger modules: BindsModule maps the view
 * model into the ViewModel map under its fully qualified class name, and KeyModule adds that name
 * to a set of keys.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfile1ViewModel_HiltModules {
  private EditProfile1ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.perfil.EditProfile1ViewModel")
    public abstract ViewModel binds(EditProfile1ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, since both identify the same map entry.
      return "com.zalrirel.jetpackperseotv.ui.screens.perfil.EditProfile1ViewModel";
    }
  }
}
