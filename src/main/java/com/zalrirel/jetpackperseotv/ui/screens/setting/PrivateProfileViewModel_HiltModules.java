package com.zalrirel.jetpackperseotv.ui.screens.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PrivateProfileViewModel_HiltModules {
  private PrivateProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.setting.PrivateProfileViewModel")
    public abstract ViewModel binds(PrivateProfileViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey on binds, so this set entry refers to an existing map
      // key.
      return "com.zalrirel.jetpackperseotv.ui.screens.setting.PrivateProfileViewModel";
    }
  }
}
