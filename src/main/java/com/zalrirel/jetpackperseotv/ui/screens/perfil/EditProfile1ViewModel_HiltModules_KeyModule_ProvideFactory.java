/*
 * Gives EditProfile1ViewModel's key string to Dagger through one shared, stateless factory
 * instance; get hands off to the static provide, which rejects a null result.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfile1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditProfile1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(EditProfile1ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditProfile1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditProfile1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
