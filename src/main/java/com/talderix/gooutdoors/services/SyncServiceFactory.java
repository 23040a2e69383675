/*
 * Builds SyncService objects on request. The constructor and create only store the five providers.
 * Each get() constructs a new service from the Context, then sets its API client factory, data
 * manager, encryption service and WorkManager through SyncServiceMembersInjector's static setters,
 * one after another.
 */
package com.talderix.gooutdoors.services;

import androidx.work.WorkManager;
import android.content.Context;
import javax.inject.Provider;

public final class SyncServiceFactory implements Provider<SyncService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<EncryptionService> encryptionServiceProvider;
    private final Provider<WorkManager> workManagerProvider;

    /**
     * Arguments must come in the order Context, API client factory, data manager, encryption
     * service, WorkManager, which differs from the field declaration order.
     */
    public SyncServiceFactory(Provider<Context> provider, Provider<ApiClientFactory> provider2, Provider<AppDataManager> provider3, Provider<EncryptionService> provider4, Provider<WorkManager> provider5) {
        this.contextProvider = provider;
        this.apiServiceProvider = provider2;
        this.dataManagerProvider = provider3;
        this.encryptionServiceProvider = provider4;
        this.workManagerProvider = provider5;
    }

    public static SyncServiceFactory create(Provider<Context> provider, Provider<ApiClientFactory> provider2, Provider<AppDataManager> provider3, Provider<EncryptionService> provider4, Provider<WorkManager> provider5) {
        return new SyncServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Only the Context is passed in; a service made here has none of the four injected
     * dependencies until a caller sets them.
     */
    public static SyncService newInstance(Context context) {
        return new SyncService(context);
    }

    @Override
    public SyncService get() {
        // Every call builds a fresh SyncService and asks each provider once; the four setters run
        // only after the constructor returns.
        SyncService newInstance = newInstance(this.contextProvider.get());
        SyncServiceMembersInjector.injectApiService(newInstance, this.apiServiceProvider.get());
        SyncServiceMembersInjector.injectDataManager(newInstance, this.dataManagerProvider.get());
        SyncServiceMembersInjector.injectEncryptionService(newInstance, this.encryptionServiceProvider.get());
        SyncServiceMembersInjector.injectWorkManager(newInstance, this.workManagerProvider.get());
        return newInstance;
    }
}
