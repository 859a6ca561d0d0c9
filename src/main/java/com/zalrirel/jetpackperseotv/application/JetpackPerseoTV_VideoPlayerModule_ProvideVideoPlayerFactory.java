/*
 * Supplies a media3 Player to Dagger. Each call to get() reads a Context and an Application from
 * their providers and passes them to the provideVideoPlayer method of VideoPlayerModule. create()
 * wraps a pair of providers in a factory, while provideVideoPlayer lets a caller that already
 * holds both values skip the providers.
 */
package com.zalrirel.jetpackperseotv.application;

import android.app.Application;
import android.content.Context;

import androidx.media3.common.Player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JetpackPerseoTV_VideoPlayerModule_ProvideVideoPlayerFactory implements Factory<Player> {
  private final Provider<Context> contextProvider;

  private final Provider<Application> appProvider;

  public JetpackPerseoTV_VideoPlayerModule_ProvideVideoPlayerFactory(
      Provider<Context> contextProvider, Provider<Application> appProvider) {
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Player get() {
    // The factory caches nothing, so every get() builds or fetches a Player anew. Any reuse would
    // have to come from the component's scoping.
    return provideVideoPlayer(contextProvider.get(), appProvider.get());
  }

  public static JetpackPerseoTV_VideoPlayerModule_ProvideVideoPlayerFactory create(
      Provider<Context> contextProvider, Provider<Application> appProvider) {
    return new JetpackPerseoTV_VideoPlayerModule_ProvideVideoPlayerFactory(contextProvider, appProvider);
  }

  public static Player provideVideoPlayer(Context context, Application app) {
    // The call goes through the module's single INSTANCE. If the module returns null,
    // checkNotNullFromProvides throws a NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(JetpackPerseoTV.VideoPlayerModule.INSTANCE.provideVideoPlayer(context, app));
  }
}
