package com.talderix.gooutdoors.services;

/**
 * Fills the four service fields of an existing GameCheckService from its providers.
 */
public final class HarvestServiceMembersInjector implements l7.a_2 {

    private final x7.a_2 apiServiceProvider;

    private final x7.a_2 dataManagerProvider;

    private final x7.a_2 dataSyncServiceProvider;

    private final x7.a_2 encryptionServiceProvider;

    public HarvestServiceMembersInjector(x7.a_2 dataSyncServiceProvider, x7.a_2 dataManagerProvider, x7.a_2 encryptionServiceProvider, x7.a_2 apiServiceProvider) {
        super();
        this.dataSyncServiceProvider = dataSyncServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static l7.a_2 create(x7.a_2 dataSyncServiceProvider, x7.a_2 dataManagerProvider, x7.a_2 encryptionServiceProvider, x7.a_2 apiServiceProvider) {
        return new HarvestServiceMembersInjector(dataSyncServiceProvider, dataManagerProvider, encryptionServiceProvider, apiServiceProvider);
    }

    /**
     * Writes the field directly with no check; a null argument replaces any earlier value.
     */
    public static void injectApiService(GameCheckService gameCheckService, ApiService apiService) {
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
     * Throws ClassCastException unless instance is a GameCheckService.
     */
    public void injectMembers(Object instance) {
        injectMembers((GameCheckService) instance);
    }

    /**
     * Sets the same four fields in the same order as HarvestServiceFactory.get; each provider's
     * get() is called once per injection.
     */
    public void injectMembers(GameCheckService gameCheckService) {
        HarvestServiceMembersInjector.injectDataSyncService(gameCheckService, (SyncService) dataSyncServiceProvider.get());
        HarvestServiceMembersInjector.injectDataManager(gameCheckService, (AppDataManager) dataManagerProvider.get());
        HarvestServiceMembersInjector.injectEncryptionService(gameCheckService, (EncryptionService) encryptionServiceProvider.get());
        HarvestServiceMembersInjector.injectApiService(gameCheckService, (ApiService) apiServiceProvider.get());
    }
}
