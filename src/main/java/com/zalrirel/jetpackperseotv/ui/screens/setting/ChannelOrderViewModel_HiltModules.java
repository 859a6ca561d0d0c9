/*
 * Registers ChannelOrderViewModel with Hilt through two Dagger modules: one binds it into a
 * ViewModel map under its class name, and the other adds that same name to a string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChannelOrderViewModel_HiltModules {
  private ChannelOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey and the string KeyModule returns are the same literal, so a rename or move of
     * the class must change both.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.setting.ChannelOrderViewModel")
    public abstract ViewModel binds(ChannelOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalrirel.jetpackperseotv.ui.screens.setting.ChannelOrderViewModel";
    }
  }
}
