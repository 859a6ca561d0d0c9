package com.zalrirel.jetpackperseotv.ui.screens.live;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveViewModel_HiltModules {
  private LiveViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Map key is the full class name of LiveViewModel and must stay identical to the string in
     * KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel")
    public abstract ViewModel binds(LiveViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same key to a set; moving or renaming LiveViewModel requires changing both
     * strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel";
    }
  }
}
