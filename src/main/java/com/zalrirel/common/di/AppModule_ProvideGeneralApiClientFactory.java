/*
 * Wraps AppModule.INSTANCE.provideGeneralApiClient() as a Dagger Factory with no dependencies;
 * get() and the static method reach the same call.
 */
package com.zalrirel.common.di;

import com.zalrirel.common.data.remote.GeneralApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGeneralApiClientFactory implements Factory<GeneralApiClient> {
    @Override
    public GeneralApiClient get() {
        return provideGeneralApiClient();
    }

    public static AppModule_ProvideGeneralApiClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GeneralApiClient provideGeneralApiClient() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeneralApiClient());
    }

    /**
     * Loaded only when create() first reads INSTANCE; JVM class initialization publishes that one
     * object to every thread.
     */
    private static final class InstanceHolder {
        private static final AppModule_ProvideGeneralApiClientFactory INSTANCE = new AppModule_ProvideGeneralApiClientFactory();
    }
}
