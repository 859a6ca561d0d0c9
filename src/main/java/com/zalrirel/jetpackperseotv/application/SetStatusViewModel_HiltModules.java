/*
 * Registers SetStatusViewModel with the view-model machinery through two modules. ViewModelC
 * installs BindsModule, which puts the instance into a map of ViewModels keyed by class name.
 * ActivityRetainedC installs KeyModule, which adds the same name to a set of strings.
 */
package com.zalrirel.jetpackperseotv.application;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SetStatusViewModel_HiltModules {
  private SetStatusViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.application.SetStatusViewModel")
    public abstract ViewModel binds(SetStatusViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalrirel.jetpackperseotv.application.SetStatusViewModel";
    }
  }
}
