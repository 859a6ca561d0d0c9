/*
 * Wraps the KeyModule's string as a Dagger factory. It has no dependencies, so create() hands back
 * one shared instance, and every get() returns the same constant after a null check.
 */
package com.zalrirel.jetpackperseotv.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SetStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides would throw if provide() ever returned null. With the constant
    // literal it always passes.
    return Preconditions.checkNotNullFromProvides(SetStatusViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder's INSTANCE is built when create() first touches this class. JVM class
   * initialization makes that one-time construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final SetStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
