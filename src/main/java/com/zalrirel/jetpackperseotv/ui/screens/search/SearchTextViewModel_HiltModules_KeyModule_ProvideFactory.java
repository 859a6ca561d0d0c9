/*
 * Wraps KeyModule.provide as a Dagger Factory for the SearchTextViewModel key string, sharing one
 * instance through a lazily loaded holder class.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands out a
    // null key.
    return Preconditions.checkNotNullFromProvides(SearchTextViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchTextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
