/*
 * Builds wired GameCheckService instances for dependency injection. get creates one from a
 * Context, then sets its sync service, data manager, encryption service and API client through
 * HarvestServiceMembersInjector. Every call builds a new GameCheckService and asks each provider
 * for a value again.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

public final class HarvestServiceFactory implements Provider {

    private final Provider apiServiceProvider;

    private final Provider contextProvider;

    private final Provider dataManagerProvider;

    private final Provider dataSyncServiceProvider;

    private final Provider encryptionServiceProvider;

    /**
     * The constructor's parameter order (context, sync, data manager, encryption, API) differs
     * from the field order, so callers of create must follow this order.
     */
    public HarvestServiceFactory(Provider contextProvider, Provider dataSyncServiceProvider, Provider dataManagerProvider, Provider encryptionServiceProvider, Provider apiServiceProvider) {
        super();
        this.contextProvider = contextProvider;
        this.dataSyncServiceProvider = dataSyncServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static HarvestServiceFactory create(Provider contextProvider, Provider dataSyncServiceProvider, Provider dataManagerProvider, Provider encryptionServiceProvider, Provider apiServiceProvider) {
        return new HarvestServiceFactory(contextProvider, dataSyncServiceProvider, dataManagerProvider, encryptionServiceProvider, apiServiceProvider);
    }

    /**
     * Only the Context is passed to the constructor; the four other dependencies are assigned as
     * fields afterward.
     */
    public static GameCheckService newInstance(Context context) {
        return new GameCheckService(context);
    }

    @Override
    public GameCheckService get() {
        GameCheckService gameCheckService = newInstance((Context) contextProvider.get());
        // The object is constructed first because the injector writes into its fields.
        HarvestServiceMembersInjector.injectDataSyncService(gameCheckService, (SyncService) dataSyncServiceProvider.get());
        HarvestServiceMembersInjector.injectDataManager(gameCheckService, (AppDataManager) dataManagerProvider.get());
        HarvestServiceMembersInjector.injectEncryptionService(gameCheckService, (EncryptionService) encryptionServiceProvider.get());
        HarvestServiceMembersInjector.injectApiService(gameCheckService, (ApiClientFactory) apiServiceProvider.get());
        return gameCheckService;
    }
}
