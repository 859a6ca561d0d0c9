/*
 * Wraps KeyModule.provide() as a Dagger Factory of String, so get() and the static provide() both
 * return the PlayerViewModel key, checked for null.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null instead of passing null into the set.
    return Preconditions.checkNotNullFromProvides(PlayerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Defers building INSTANCE until create() first touches this class; JVM class initialization
   * makes that a single creation even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final PlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
