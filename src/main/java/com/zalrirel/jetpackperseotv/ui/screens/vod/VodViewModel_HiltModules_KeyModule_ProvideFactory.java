/*
 * Wraps KeyModule.provide() as a Dagger Factory of String, so get() and the static provide() both
 * return the VodViewModel key, checked for null.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VodViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared instance returned by create(), built when this class is first
   * initialized.
   */
  private static final class InstanceHolder {
    private static final VodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
