package com.zalrirel.jetpackperseotv.ui.screens.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageChannelsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single stateless instance is created on the first create() call, and JVM
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ManageChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
