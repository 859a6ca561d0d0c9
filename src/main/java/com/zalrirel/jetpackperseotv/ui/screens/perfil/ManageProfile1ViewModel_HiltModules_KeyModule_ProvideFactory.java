/*
 * Gives ManageProfile1ViewModel's key string to Dagger through one shared factory instance; get
 * hands off to the static provide, which null-checks KeyModule's value.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageProfile1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageProfile1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageProfile1ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared instance only when create first reads it, through the
   * JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final ManageProfile1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageProfile1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
