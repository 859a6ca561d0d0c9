package com.zalrirel.jetpackperseotv.ui.screens.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParentalControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParentalControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ParentalControlViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared factory, which is created lazily on the first create() call; this is
   * thread-safe through class initialization.
   */
  private static final class InstanceHolder {
    private static final ParentalControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentalControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
