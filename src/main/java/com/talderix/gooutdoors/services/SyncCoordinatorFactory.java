/*
 * Builds KeyDateService instances for dependency injection. get calls the no-argument constructor,
 * then sets the API client and data manager through SyncCoordinatorMembersInjector, asking each
 * provider again on every call.
 */
package com.talderix.gooutdoors.services;

import javax.inject.Provider;

public final class SyncCoordinatorFactory implements Provider {

    private final Provider apiServiceProvider;
    private final Provider dataManagerProvider;

    public SyncCoordinatorFactory(Provider apiServiceProvider, Provider dataManagerProvider) {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static SyncCoordinatorFactory create(Provider apiServiceProvider, Provider dataManagerProvider) {
        return new SyncCoordinatorFactory(apiServiceProvider, dataManagerProvider);
    }

    /**
     * No constructor arguments are needed because both dependencies arrive later as fields.
     */
    public static KeyDateService newInstance() {
        return new KeyDateService();
    }

    @Override
    public KeyDateService get() {
        KeyDateService keyDateService = newInstance();
        // The API client is set before the data manager, matching the injector's own order.
        SyncCoordinatorMembersInjector.injectApiService(keyDateService, (ApiClientFactory) apiServiceProvider.get());
        SyncCoordinatorMembersInjector.injectDataManager(keyDateService, (AppDataManager) dataManagerProvider.get());
        return keyDateService;
    }

}
