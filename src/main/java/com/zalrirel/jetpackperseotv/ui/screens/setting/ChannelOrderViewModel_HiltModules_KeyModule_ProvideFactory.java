/*
 * Wraps KeyModule.provide as a Dagger Factory for the ChannelOrderViewModel key string, sharing
 * one instance through a lazily loaded holder class.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChannelOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands out a
    // null key.
    return Preconditions.checkNotNullFromProvides(ChannelOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChannelOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
