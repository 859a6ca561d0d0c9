/*
 * Exposes the InitApiClient that AppModule.INSTANCE returns as a Dagger Factory, shared as one
 * stateless instance.
 */
package com.zalrirel.common.di;

import com.zalrirel.common.data.remote.InitApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetRetrofitInitFactory implements Factory<InitApiClient> {
    @Override
    public InitApiClient get() {
        return getRetrofitInit();
    }

    public static AppModule_GetRetrofitInitFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static InitApiClient getRetrofitInit() {
        // A null result from AppModule makes checkNotNullFromProvides throw a NullPointerException
        // instead of passing null on.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getRetrofitInit());
    }

    private static final class InstanceHolder {
        private static final AppModule_GetRetrofitInitFactory INSTANCE = new AppModule_GetRetrofitInitFactory();
    }
}
