/*
 * Builds OfflineWmaSyncService objects for Dagger in two steps. The constructor gets only a
 * Context, then get() hands the new object to LiveTrackingServiceMembersInjector's static setters
 * for its other five dependencies. The factory keeps one Provider per dependency and asks each one
 * again on every get(). So whether two services share an AppDataManager or RealmManager depends on
 * what those providers return.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

/**
 * Provides a new OfflineWmaSyncService on every get(): the offline WMA check-in sync, with its
 * API, data, encryption, game check and Realm services set after construction.
 */
public final class LiveTrackingServiceFactory implements Provider<OfflineWmaSyncService> {
    /**
     * No provider is read here or in the constructor, only in get().
     */
    private final Provider<Context> contextProvider;
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<EncryptionService> encryptionServiceProvider;
    private final Provider<GameCheckService> gameCheckServiceProvider;
    private final Provider<RealmManager> realmManagerProvider;

    public LiveTrackingServiceFactory(Provider<Context> contextProvider, Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<EncryptionService> encryptionServiceProvider, Provider<GameCheckService> gameCheckServiceProvider, Provider<RealmManager> realmManagerProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
        this.gameCheckServiceProvider = gameCheckServiceProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    public static LiveTrackingServiceFactory create(Provider<Context> contextProvider, Provider<ApiClientFactory> apiServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<EncryptionService> encryptionServiceProvider, Provider<GameCheckService> gameCheckServiceProvider, Provider<RealmManager> realmManagerProvider) {
        return new LiveTrackingServiceFactory(contextProvider, apiServiceProvider, dataManagerProvider, encryptionServiceProvider, gameCheckServiceProvider, realmManagerProvider);
    }

    /**
     * Only the Context goes in; the five other fields are set afterwards, so the service
     * constructor cannot use them yet.
     */
    public static OfflineWmaSyncService newInstance(Context context) {
        return new OfflineWmaSyncService(context);
    }

    @Override
    public OfflineWmaSyncService get() {
        // The instance must exist before the setters can write to it; at this point its five
        // remaining fields are still unset.
        OfflineWmaSyncService instance = newInstance(contextProvider.get());
        LiveTrackingServiceMembersInjector.injectApiService(instance, apiServiceProvider.get());
        LiveTrackingServiceMembersInjector.injectDataManager(instance, dataManagerProvider.get());
        LiveTrackingServiceMembersInjector.injectEncryptionService(instance, encryptionServiceProvider.get());
        LiveTrackingServiceMembersInjector.injectGameCheckService(instance, gameCheckServiceProvider.get());
        LiveTrackingServiceMembersInjector.injectRealmManager(instance, realmManagerProvider.get());
        return instance;
    }
}
