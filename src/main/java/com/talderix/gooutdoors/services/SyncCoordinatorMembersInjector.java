/*
 * Assigns the API client and data manager fields of an existing KeyDateService. injectMembers
 * draws one value from each provider and writes it through the static setters, which
 * SyncCoordinatorFactory also uses.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncCoordinatorMembersInjector implements MembersInjector {

    private final Provider apiServiceProvider;

    private final Provider dataManagerProvider;

    public SyncCoordinatorMembersInjector(Provider apiServiceProvider, Provider dataManagerProvider) {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Returns the raw MembersInjector type; the argument order matches the constructor.
     */
    public static MembersInjector create(Provider apiServiceProvider, Provider dataManagerProvider) {
        return new SyncCoordinatorMembersInjector(apiServiceProvider, dataManagerProvider);
    }

    /**
     * Writes directly to the field with no null check, replacing any earlier value.
     */
    public static void injectApiService(KeyDateService keyDateService, ApiClientFactory apiService) {
        keyDateService.apiService = apiService;
    }

    public static void injectDataManager(KeyDateService keyDateService, AppDataManager appDataManager) {
        keyDateService.dataManager = appDataManager;
    }

    /**
     * Bridge for the untyped interface; anything but a KeyDateService throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((KeyDateService) instance);
    }

    public void injectMembers(KeyDateService keyDateService) {
        SyncCoordinatorMembersInjector.injectApiService(keyDateService, (ApiClientFactory) apiServiceProvider.get());
        SyncCoordinatorMembersInjector.injectDataManager(keyDateService, (AppDataManager) dataManagerProvider.get());
    }
}
