/*
 * Sets apiService and dataManager on a RackspaceService that already exists, reading its two
 * providers on each injectMembers call. RackspaceServiceFactory.get() calls the same static
 * setters, so both paths fill the same fields.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of an existing RackspaceService, in the same order as
 * RackspaceServiceFactory.get().
 */
public final class RackspaceServiceMembersInjector implements MembersInjector<RackspaceService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;

    public RackspaceServiceMembersInjector(Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<RackspaceService> create(Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider) {
        return new RackspaceServiceMembersInjector(apiServiceProvider, dataManagerProvider);
    }

    /**
     * Direct field writes, so both fields must be reachable from this package.
     */
    public static void injectApiService(RackspaceService instance, ApiClientFactory apiService) {
        instance.apiService = apiService;
    }

    public static void injectDataManager(RackspaceService instance, AppDataManager dataManager) {
        instance.dataManager = dataManager;
    }

    /**
     * Runs in full on each call and overwrites fields already set.
     */
    @Override
    public void injectMembers(RackspaceService instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }
}
