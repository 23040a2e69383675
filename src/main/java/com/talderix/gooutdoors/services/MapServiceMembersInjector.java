/*
 * Writes the three ConfigService fields its constructor leaves unset: the Rackspace service, the
 * data manager and the Realm manager. MapServiceFactory.get() uses the same static setters, while
 * injectMembers reads the providers itself. Either way, the same fields are filled the same way.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of an existing ConfigService, in the same order as
 * MapServiceFactory.get().
 */
public final class MapServiceMembersInjector implements MembersInjector<ConfigService> {
    private final Provider<RackspaceService> rackspaceServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;

    public MapServiceMembersInjector(Provider<RackspaceService> rackspaceServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<RealmManager> realmManagerProvider) {
        this.rackspaceServiceProvider = rackspaceServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    public static MembersInjector<ConfigService> create(Provider<RackspaceService> rackspaceServiceProvider, Provider<AppDataManager> dataManagerProvider, Provider<RealmManager> realmManagerProvider) {
        return new MapServiceMembersInjector(rackspaceServiceProvider, dataManagerProvider, realmManagerProvider);
    }

    /**
     * Direct field write: rackspaceService, dataManager and realmManager must not be private in
     * ConfigService.
     */
    public static void injectRackspaceService(ConfigService instance, RackspaceService rackspaceService) {
        instance.rackspaceService = rackspaceService;
    }

    public static void injectDataManager(ConfigService instance, AppDataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectRealmManager(ConfigService instance, RealmManager realmManager) {
        instance.realmManager = realmManager;
    }

    /**
     * Replaces whatever the three fields held before; a provider that throws stops the run and
     * leaves the later fields as they were.
     */
    @Override
    public void injectMembers(ConfigService instance) {
        injectRackspaceService(instance, rackspaceServiceProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectRealmManager(instance, realmManagerProvider.get());
    }
}
