/*
 * Produces the GeneralRepository binding by passing a GeneralApiClient from its Provider into
 * AppModule.INSTANCE.provideGeneralRepository, so the interface type is served by whatever that
 * module method returns.
 */
package com.zalrirel.common.di;

import com.zalrirel.common.data.remote.GeneralApiClient;
import com.zalrirel.common.domain.respository.GeneralRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGeneralRepositoryFactory implements Factory<GeneralRepository> {
    private final Provider<GeneralApiClient> apiProvider;

    public AppModule_ProvideGeneralRepositoryFactory(Provider<GeneralApiClient> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public GeneralRepository get() {
        // The client is resolved on each get(), so the provider's own scoping decides whether
        // repositories share one client.
        return provideGeneralRepository(this.apiProvider.get());
    }

    public static AppModule_ProvideGeneralRepositoryFactory create(Provider<GeneralApiClient> apiProvider) {
        return new AppModule_ProvideGeneralRepositoryFactory(apiProvider);
    }

    public static GeneralRepository provideGeneralRepository(GeneralApiClient api) {
        // Null from the module aborts with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeneralRepository(api));
    }
}
