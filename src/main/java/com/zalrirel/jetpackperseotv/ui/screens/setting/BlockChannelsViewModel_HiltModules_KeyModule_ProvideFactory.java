/*
 * Wraps KeyModule.provide as a Dagger Factory for the BlockChannelsViewModel key string, sharing
 * one instance through a lazily loaded holder class.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlockChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlockChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands out a
    // null key.
    return Preconditions.checkNotNullFromProvides(BlockChannelsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BlockChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlockChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
