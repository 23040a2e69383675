/*
 * Sets the four dependency fields of an existing GameCheckService for dependency injection.
 * injectMembers takes one value from each provider and passes it to a static inject method that
 * writes one field. HarvestServiceFactory calls the same static methods after creating its
 * instance. Values are not checked, so a null from a provider is stored as is.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HarvestServiceMembersInjector implements MembersInjector {

    private final Provider apiServiceProvider;

    private final Provider dataManagerProvider;

    private final Provider dataSyncServiceProvider;

    private final Provider encryptionServiceProvider;

    public HarvestServiceMembersInjector(Provider dataSyncServiceProvider, Provider dataManagerProvider, Provider encryptionServiceProvider, Provider apiServiceProvider) {
        super();
        this.dataSyncServiceProvider = dataSyncServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Forwards to the constructor and exposes the result only as the raw MembersInjector
     * interface.
     */
    public static MembersInjector create(Provider dataSyncServiceProvider, Provider dataManagerProvider, Provider encryptionServiceProvider, Provider apiServiceProvider) {
        return new HarvestServiceMembersInjector(dataSyncServiceProvider, dataManagerProvider, encryptionServiceProvider, apiServiceProvider);
    }

    /**
     * Each setter writes straight into a GameCheckService field, overwriting any value already
     * there.
     */
    public static void injectApiService(GameCheckService gameCheckService, ApiClientFactory apiService) {
        gameCheckService.apiService = apiService;
    }

    public static void injectDataManager(GameCheckService gameCheckService, AppDataManager appDataManager) {
        gameCheckService.dataManager = appDataManager;
    }

    public static void injectDataSyncService(GameCheckService gameCheckService, SyncService syncService) {
        gameCheckService.dataSyncService = syncService;
    }

    public static void injectEncryptionService(GameCheckService gameCheckService, EncryptionService encryptionService) {
        gameCheckService.encryptionService = encryptionService;
    }

    /**
     * Bridge for the untyped interface method; a non-GameCheckService argument raises
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((GameCheckService) instance);
    }

    public void injectMembers(GameCheckService gameCheckService) {
        // Injection order is sync service, data manager, encryption, then API client, the same as
        // in HarvestServiceFactory.get.
        HarvestServiceMembersInjector.injectDataSyncService(gameCheckService, (SyncService) dataSyncServiceProvider.get());
        HarvestServiceMembersInjector.injectDataManager(gameCheckService, (AppDataManager) dataManagerProvider.get());
        HarvestServiceMembersInjector.injectEncryptionService(gameCheckService, (EncryptionService) encryptionServiceProvider.get());
        HarvestServiceMembersInjector.injectApiService(gameCheckService, (ApiClientFactory) apiServiceProvider.get());
    }
}
