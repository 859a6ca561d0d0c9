/*
 * Registers MyListViewModel with Hilt through two Dagger modules: BindsModule binds it into the
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyListViewModel_HiltModules {
  private MyListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalrirel.jetpackperseotv.ui.screens.myList.MyListViewModel")
    public abstract ViewModel binds(MyListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on binds exactly, so that the set entry and the map key refer
      // to one view model.
      return "com.zalrirel.jetpackperseotv.ui.screens.myList.MyListViewModel";
    }
  }
}
