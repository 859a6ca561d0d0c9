/*
 * Registers LanguageViewModel with Dagger: BindsModule adds it to a String-keyed map of ViewModel
 * bindings, and KeyModule adds the matching key to a String set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.setting.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey above, the class's fully qualified name, or the set
      // entry will match no map key.
      return "com.zalrirel.jetpackperseotv.ui.screens.setting.LanguageViewModel";
    }
  }
}
