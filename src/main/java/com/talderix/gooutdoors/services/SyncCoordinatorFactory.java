package com.talderix.gooutdoors.services;

/**
 * Produces KeyDateService instances and, unlike the other factories here, needs no context.
 */
public final class SyncCoordinatorFactory implements x7.a_2 {

    private final x7.a_2 apiServiceProvider;
    private final x7.a_2 dataManagerProvider;

    public SyncCoordinatorFactory(x7.a_2 apiServiceProvider, x7.a_2 dataManagerProvider) {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static SyncCoordinatorFactory create(x7.a_2 apiServiceProvider, x7.a_2 dataManagerProvider) {
        return new SyncCoordinatorFactory(apiServiceProvider, dataManagerProvider);
    }

    public static KeyDateService newInstance() {
        return new KeyDateService();
    }

    @Override
    public KeyDateService get() {
        // Each get() builds a new KeyDateService, then sets apiService and dataManager from one
        // get() call per provider.
        KeyDateService keyDateService = newInstance();
        SyncCoordinatorMembersInjector.injectApiService(keyDateService, (ApiService) apiServiceProvider.get());
        SyncCoordinatorMembersInjector.injectDataManager(keyDateService, (AppDataManager) dataManagerProvider.get());
        return keyDateService;
    }

}
