/*
 * Builds ConfigService objects for Dagger. The Context goes into the constructor, then get() asks
 * the Rackspace, data manager and Realm providers and passes each result to
 * MapServiceMembersInjector's static setters. Every get() returns a fresh ConfigService, and every
 * provider is asked again each time.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

/**
 * Provides a new ConfigService on every get(): the config loader, with the Rackspace service, the
 * data manager and a Realm set after construction.
 */
public final class MapServiceFactory implements Provider<ConfigService> {
    private final Provider<Context> contextProvider;
    private final Provider<RackspaceService> rackspaceServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;

    public MapServiceFactory(Provider<Context> contextProvider, Provider<RackspaceService> rackspaceServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<RealmManager> realmManagerProvider) {
        this.contextProvider = contextProvider;
        this.rackspaceServiceProvider = rackspaceServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    public static MapServiceFactory create(Provider<Context> contextProvider, Provider<RackspaceService> rackspaceServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<RealmManager> realmManagerProvider) {
        return new MapServiceFactory(contextProvider, rackspaceServiceProvider, dataManagerProvider, realmManagerProvider);
    }

    /**
     * Only the Context is passed in; rackspaceService, dataManager and realmManager stay unset
     * until get() writes them.
     */
    public static ConfigService newInstance(Context context) {
        return new ConfigService(context);
    }

    @Override
    public ConfigService get() {
        ConfigService instance = newInstance(contextProvider.get());
        // Setter order has no effect on the result, since each setter writes only its own field.
        MapServiceMembersInjector.injectRackspaceService(instance, rackspaceServiceProvider.get());
        MapServiceMembersInjector.injectDataManager(instance, dataManagerProvider.get());
        MapServiceMembersInjector.injectRealmManager(instance, realmManagerProvider.get());
        return instance;
    }
}
