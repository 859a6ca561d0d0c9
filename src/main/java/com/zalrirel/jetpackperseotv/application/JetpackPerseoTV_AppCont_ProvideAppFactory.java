/*
 * Dagger factory that supplies a Context by passing the Context from its provider through
 * JetpackPerseoTV.AppCont.provideApp on each get call.
 */
package com.zalrirel.jetpackperseotv.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JetpackPerseoTV_AppCont_ProvideAppFactory implements Factory<Context> {
  private final Provider<Context> appProvider;

  public JetpackPerseoTV_AppCont_ProvideAppFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideApp(appProvider.get());
  }

  public static JetpackPerseoTV_AppCont_ProvideAppFactory create(Provider<Context> appProvider) {
    return new JetpackPerseoTV_AppCont_ProvideAppFactory(appProvider);
  }

  public static Context provideApp(Context app) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing Context
    // fails here rather than later in whatever code uses it.
    return Preconditions.checkNotNullFromProvides(JetpackPerseoTV.AppCont.INSTANCE.provideApp(app));
  }
}
