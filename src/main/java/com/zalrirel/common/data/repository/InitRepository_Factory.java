/*
 * Supplies InitRepository instances through Dagger's Factory interface, taking the InitApiClient
 * from a Provider held since construction.
 */
package com.zalrirel.common.data.repository;

import com.zalrirel.common.data.remote.InitApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitRepository_Factory implements Factory<InitRepository> {
    private final Provider<InitApiClient> apiProvider;

    public InitRepository_Factory(Provider<InitApiClient> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public InitRepository get() {
        // The client is fetched at call time, not in the constructor, and a new InitRepository is
        // built on every get().
        return newInstance(this.apiProvider.get());
    }

    public static InitRepository_Factory create(Provider<InitApiClient> apiProvider) {
        return new InitRepository_Factory(apiProvider);
    }

    public static InitRepository newInstance(InitApiClient api) {
        return new InitRepository(api);
    }
}
