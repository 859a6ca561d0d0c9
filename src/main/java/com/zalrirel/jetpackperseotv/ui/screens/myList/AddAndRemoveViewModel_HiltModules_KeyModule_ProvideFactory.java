/*
 * Gives AddAndRemoveViewModel's key string to Dagger through one shared, stateless factory
 * instance, whose get and static provide both return that string after a null check.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAndRemoveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddAndRemoveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AddAndRemoveViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddAndRemoveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddAndRemoveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
