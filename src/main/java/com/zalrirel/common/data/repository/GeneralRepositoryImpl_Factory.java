/*
 * Builds GeneralRepositoryImpl objects for Dagger's Factory interface, pulling a GeneralApiClient
 * from the supplied Provider on each request.
 */
package com.zalrirel.common.data.repository;

import com.zalrirel.common.data.remote.GeneralApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralRepositoryImpl_Factory implements Factory<GeneralRepositoryImpl> {
    private final Provider<GeneralApiClient> apiProvider;

    public GeneralRepositoryImpl_Factory(Provider<GeneralApiClient> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public GeneralRepositoryImpl get() {
        // Each call asks the provider again and constructs a fresh repository, so two get() calls
        // yield two separate instances.
        return newInstance(this.apiProvider.get());
    }

    public static GeneralRepositoryImpl_Factory create(Provider<GeneralApiClient> apiProvider) {
        return new GeneralRepositoryImpl_Factory(apiProvider);
    }

    public static GeneralRepositoryImpl newInstance(GeneralApiClient api) {
        return new GeneralRepositoryImpl(api);
    }
}
