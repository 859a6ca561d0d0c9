/*
 * Supplies EpgSearchScreenViewModel instances, which take no constructor arguments. Because of
 * that, the factory holds no state, and create hands back one shared instance of it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg;

import dagger.internal.Factory;

public final class EpgSearchScreenViewModel_Factory implements Factory<EpgSearchScreenViewModel> {
  @Override
  public EpgSearchScreenViewModel get() {
    // Each call builds a new view model; only the factory object is shared.
    return newInstance();
  }

  public static EpgSearchScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpgSearchScreenViewModel newInstance() {
    return new EpgSearchScreenViewModel();
  }

  /**
   * The JVM creates INSTANCE once, when InstanceHolder is first used through create, and class
   * initialization guards concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final EpgSearchScreenViewModel_Factory INSTANCE = new EpgSearchScreenViewModel_Factory();
  }
}
