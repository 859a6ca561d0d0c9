/*
 * Supplies GenreViewModel's key string through Dagger's Factory interface. get() and the static
 * provide() both delegate to KeyModule.provide(), and checkNotNullFromProvides rejects a null
 * result.
 */
package com.zalrirel.jetpackperseotv.ui.screens.genre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GenreViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built on the first call to create(). JVM class initialisation makes
   * that step thread-safe, and because the factory has no state, one instance serves everyone.
   */
  private static final class InstanceHolder {
    private static final GenreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
