package com.talderix.gooutdoors.services;

/**
 * Sets apiService and dataManager on an existing KeyDateService.
 */
public final class SyncCoordinatorMembersInjector implements l7.a_2 {

    private final x7.a_2 apiServiceProvider;

    private final x7.a_2 dataManagerProvider;

    public SyncCoordinatorMembersInjector(x7.a_2 apiServiceProvider, x7.a_2 dataManagerProvider) {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static l7.a_2 create(x7.a_2 apiServiceProvider, x7.a_2 dataManagerProvider) {
        return new SyncCoordinatorMembersInjector(apiServiceProvider, dataManagerProvider);
    }

    public static void injectApiService(KeyDateService keyDateService, ApiService apiService) {
        keyDateService.apiService = apiService;
    }

    public static void injectDataManager(KeyDateService keyDateService, AppDataManager appDataManager) {
        keyDateService.dataManager = appDataManager;
    }

    /**
     * Throws ClassCastException unless instance is a KeyDateService.
     */
    public void injectMembers(Object instance) {
        injectMembers((KeyDateService) instance);
    }

    /**
     * Same fields and order as SyncCoordinatorFactory.get; each provider is asked once per call.
     */
    public void injectMembers(KeyDateService keyDateService) {
        SyncCoordinatorMembersInjector.injectApiService(keyDateService, (ApiService) apiServiceProvider.get());
        SyncCoordinatorMembersInjector.injectDataManager(keyDateService, (AppDataManager) dataManagerProvider.get());
    }
}
