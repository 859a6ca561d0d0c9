package com.zalrirel.jetpackperseotv.ui.screens.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ParentalControlViewModel_HiltModules {
  private ParentalControlViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.setting.ParentalControlViewModel")
    public abstract ViewModel binds(ParentalControlViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on binds exactly, so that a key read from the set finds the map
      // entry.
      return "com.zalrirel.jetpackperseotv.ui.screens.setting.ParentalControlViewModel";
    }
  }
}
