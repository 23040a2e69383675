/*
 * Fills the five fields of an existing OfflineWmaSyncService that its constructor does not set.
 * Each static inject method writes one field and has two callers. injectMembers here reads every
 * provider in turn, while LiveTrackingServiceFactory.get() passes values it read itself. No
 * Context is needed, as the service is built elsewhere.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of an existing OfflineWmaSyncService, in the same order as
 * LiveTrackingServiceFactory.get().
 */
public final class LiveTrackingServiceMembersInjector implements MembersInjector<OfflineWmaSyncService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<EncryptionService> encryptionServiceProvider;
    private final Provider<GameCheckService> gameCheckServiceProvider;
    private final Provider<RealmManager> realmManagerProvider;

    public LiveTrackingServiceMembersInjector(Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<EncryptionService> encryptionServiceProvider, Provider<GameCheckService> gameCheckServiceProvider, Provider<RealmManager> realmManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
        this.gameCheckServiceProvider = gameCheckServiceProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    public static MembersInjector<OfflineWmaSyncService> create(Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<EncryptionService> encryptionServiceProvider, Provider<GameCheckService> gameCheckServiceProvider, Provider<RealmManager> realmManagerProvider) {
        return new LiveTrackingServiceMembersInjector(apiServiceProvider, dataManagerProvider, encryptionServiceProvider, gameCheckServiceProvider, realmManagerProvider);
    }

    /**
     * Writes the field directly, so apiService and the four fields set below must stay visible to
     * this package and not be private. Renaming one of them means changing its setter too.
     */
    public static void injectApiService(OfflineWmaSyncService instance, ApiClientFactory apiService) {
        instance.apiService = apiService;
    }

    public static void injectDataManager(OfflineWmaSyncService instance, AppDataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectEncryptionService(OfflineWmaSyncService instance, EncryptionService encryptionService) {
        instance.encryptionService = encryptionService;
    }

    public static void injectGameCheckService(OfflineWmaSyncService instance, GameCheckService gameCheckService) {
        instance.gameCheckService = gameCheckService;
    }

    public static void injectRealmManager(OfflineWmaSyncService instance, RealmManager realmManager) {
        instance.realmManager = realmManager;
    }

    /**
     * Overwrites all five fields on each call, even ones already set; calling it twice on one
     * service asks every provider twice.
     */
    @Override
    public void injectMembers(OfflineWmaSyncService instance) {
        // Providers are read one after another, so a provider that throws leaves the earlier
        // fields set and the later ones untouched.
        injectApiService(instance, apiServiceProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectEncryptionService(instance, encryptionServiceProvider.get());
        injectGameCheckService(instance, gameCheckServiceProvider.get());
        injectRealmManager(instance, realmManagerProvider.get());
    }
}
