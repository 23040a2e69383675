/*
 * Builds RackspaceService objects for Dagger. The constructor takes the Context, and get() then
 * sets the API client factory and the data manager through RackspaceServiceMembersInjector's
 * static setters. A new service comes back on every get(), with each provider asked again.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

/**
 * Provides a new RackspaceService on every get(): the config store client, with its API factory
 * and data manager set after construction.
 */
public final class RackspaceServiceFactory implements Provider<RackspaceService> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;

    public RackspaceServiceFactory(Provider<Context> contextProvider, Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static RackspaceServiceFactory create(Provider<Context> contextProvider, Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider) {
        return new RackspaceServiceFactory(contextProvider, apiServiceProvider, dataManagerProvider);
    }

    /**
     * Only the Context goes in; apiService and dataManager stay unset until get() writes them, so
     * the constructor cannot use them.
     */
    public static RackspaceService newInstance(Context context) {
        return new RackspaceService(context);
    }

    @Override
    public RackspaceService get() {
        RackspaceService instance = newInstance(contextProvider.get());
        RackspaceServiceMembersInjector.injectApiService(instance, apiServiceProvider.get());
        RackspaceServiceMembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }
}
