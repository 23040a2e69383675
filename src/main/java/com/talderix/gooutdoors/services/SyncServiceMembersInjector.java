/*
 * Fills the apiService, dataManager, encryptionService and workManager fields of a SyncService.
 * injectMembers draws one value from each provider and routes it through the matching static
 * setter. SyncServiceFactory calls the same four setters directly, in the same order, on services
 * it has just constructed, so field wiring lives in one place.
 */
package com.talderix.gooutdoors.services;

import androidx.work.WorkManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncServiceMembersInjector implements MembersInjector<SyncService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<EncryptionService> encryptionServiceProvider;
    private final Provider<WorkManager> workManagerProvider;

    /**
     * Takes the providers in the order API client factory, data manager, encryption service,
     * WorkManager; two of them have different types, so swapped arguments fail to compile.
     */
    public SyncServiceMembersInjector(Provider<ApiClientFactory> provider, Provider<AppDataManager> provider2, Provider<EncryptionService> provider3, Provider<WorkManager> provider4) {
        this.apiServiceProvider = provider;
        this.dataManagerProvider = provider2;
        this.encryptionServiceProvider = provider3;
        this.workManagerProvider = provider4;
    }

    public static MembersInjector<SyncService> create(Provider<ApiClientFactory> provider, Provider<AppDataManager> provider2, Provider<EncryptionService> provider3, Provider<WorkManager> provider4) {
        return new SyncServiceMembersInjector(provider, provider2, provider3, provider4);
    }

    public static void injectApiService(SyncService syncService, ApiClientFactory apiClientFactory) {
        syncService.apiService = apiClientFactory;
    }

    public static void injectDataManager(SyncService syncService, AppDataManager appDataManager) {
        syncService.dataManager = appDataManager;
    }

    public static void injectEncryptionService(SyncService syncService, EncryptionService encryptionService) {
        syncService.encryptionService = encryptionService;
    }

    /**
     * Assigns the WorkManager as given, replacing any earlier value, with no null check.
     */
    public static void injectWorkManager(SyncService syncService, WorkManager workManager) {
        syncService.workManager = workManager;
    }

    @Override
    public void injectMembers(SyncService syncService) {
        // The four fields are set in a fixed order, and each provider is queried once per call, so
        // each injectMembers call fetches a new set of values.
        injectApiService(syncService, this.apiServiceProvider.get());
        injectDataManager(syncService, this.dataManagerProvider.get());
        injectEncryptionService(syncService, this.encryptionServiceProvider.get());
        injectWorkManager(syncService, this.workManagerProvider.get());
    }
}
