/*
 * Exposes the EpgSearchScreenViewModel key from KeyModule as a Dagger Factory<String>. Both get
 * and the static provide lead to KeyModule.provide, and create returns one stateless instance that
 * InstanceHolder holds lazily.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgSearchScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpgSearchScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // so a null key cannot reach the set.
    return Preconditions.checkNotNullFromProvides(EpgSearchScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EpgSearchScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpgSearchScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
