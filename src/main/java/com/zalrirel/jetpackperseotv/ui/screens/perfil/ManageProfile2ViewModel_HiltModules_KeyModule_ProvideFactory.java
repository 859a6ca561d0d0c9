/*
 * Gives ManageProfile2ViewModel's key string to Dagger through one shared, stateless factory
 * instance; get hands off to the static provide, which checks KeyModule's value for null.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageProfile2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageProfile2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null, so a null never reaches the
    // key set.
    return Preconditions.checkNotNullFromProvides(ManageProfile2ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManageProfile2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageProfile2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
