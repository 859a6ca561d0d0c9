/*
 * Gives MyListViewModel's key string to Dagger through a single shared factory; get hands off to
 * the static provide, which null-checks KeyModule's value.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class creates the shared instance the first time create touches it, relying
   * on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final MyListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
