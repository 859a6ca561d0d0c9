/*
 * Supplies LiveViewModel's key string through Dagger's Factory interface. get() and provide() both
 * delegate to KeyModule.provide(), and checkNotNullFromProvides rejects a null result.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and class initialisation makes
   * that thread-safe. Because the factory is stateless, one shared instance suffices.
   */
  private static final class InstanceHolder {
    private static final LiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
