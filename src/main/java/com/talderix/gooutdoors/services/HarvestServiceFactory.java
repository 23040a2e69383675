package com.talderix.gooutdoors.services;

import android.content.Context;

/**
 * Builds a GameCheckService from a context and then fills its four service fields.
 */
public final class HarvestServiceFactory implements x7.a_2 {

    private final x7.a_2 apiServiceProvider;

    private final x7.a_2 contextProvider;

    private final x7.a_2 dataManagerProvider;

    private final x7.a_2 dataSyncServiceProvider;

    private final x7.a_2 encryptionServiceProvider;

    public HarvestServiceFactory(x7.a_2 contextProvider, x7.a_2 dataSyncServiceProvider, x7.a_2 dataManagerProvider, x7.a_2 encryptionServiceProvider, x7.a_2 apiServiceProvider) {
        super();
        this.contextProvider = contextProvider;
        this.dataSyncServiceProvider = dataSyncServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static HarvestServiceFactory create(x7.a_2 contextProvider, x7.a_2 dataSyncServiceProvider, x7.a_2 dataManagerProvider, x7.a_2 encryptionServiceProvider, x7.a_2 apiServiceProvider) {
        return new HarvestServiceFactory(contextProvider, dataSyncServiceProvider, dataManagerProvider, encryptionServiceProvider, apiServiceProvider);
    }

    /**
     * Only the context goes through the constructor; the other services are set afterwards, so the
     * constructor cannot use them.
     */
    public static GameCheckService newInstance(Context context) {
        return new GameCheckService(context);
    }

    @Override
    public GameCheckService get() {
        // Every get() call creates a new GameCheckService and calls get() once on each of the five
        // providers.
        GameCheckService gameCheckService = newInstance((Context) contextProvider.get());
        // Each cast throws ClassCastException if its provider yields another type; a null result
        // is stored as null.
        HarvestServiceMembersInjector.injectDataSyncService(gameCheckService, (SyncService) dataSyncServiceProvider.get());
        HarvestServiceMembersInjector.injectDataManager(gameCheckService, (AppDataManager) dataManagerProvider.get());
        HarvestServiceMembersInjector.injectEncryptionService(gameCheckService, (EncryptionService) encryptionServiceProvider.get());
        HarvestServiceMembersInjector.injectApiService(gameCheckService, (ApiService) apiServiceProvider.get());
        return gameCheckService;
    }
}
