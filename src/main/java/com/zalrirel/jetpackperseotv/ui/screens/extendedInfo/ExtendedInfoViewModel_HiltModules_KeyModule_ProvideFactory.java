/*
 * Exposes the ExtendedInfoViewModel key from KeyModule as a Dagger Factory<String>. Both get and
 * the static provide call KeyModule.provide, and create returns one stateless instance held lazily
 * in InstanceHolder.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtendedInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExtendedInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException on a null return, so a null key never
    // leaves this factory.
    return Preconditions.checkNotNullFromProvides(ExtendedInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this once, on the first call to create.
     */
    private static final ExtendedInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtendedInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
