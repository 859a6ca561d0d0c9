/*
 * Exposes the EpgViewModel key from KeyModule as a Dagger Factory<String>. Both get and provide go
 * through KeyModule.provide, and create returns one shared stateless instance held in
 * InstanceHolder.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide ever returned null, this would throw NullPointerException instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(EpgViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EpgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
