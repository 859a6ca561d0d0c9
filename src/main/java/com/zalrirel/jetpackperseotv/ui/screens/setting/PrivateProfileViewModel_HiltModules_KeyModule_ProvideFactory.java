package com.zalrirel.jetpackperseotv.ui.screens.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivateProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrivateProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PrivateProfileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder for the one stateless factory instance; it is created on the first create() call,
   * and class initialization keeps that thread-safe.
   */
  private static final class InstanceHolder {
    private static final PrivateProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivateProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
