/*
 * Fills the apiService, realmManager and dataManager fields of an AppUpdateService. injectMembers
 * takes one value from each provider and passes it to the matching static setter.
 * UpdateServiceFactory calls these setters directly, in the same order, right after constructing
 * each service.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateServiceMembersInjector implements MembersInjector<AppUpdateService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;

    /**
     * Providers arrive as API client factory, Realm manager, data manager; the constructor stores
     * them in that order, while the fields are declared in a different one.
     */
    public UpdateServiceMembersInjector(Provider<ApiClientFactory> provider, Provider<RealmManager> provider2, Provider<AppDataManager> provider3) {
        this.apiServiceProvider = provider;
        this.realmManagerProvider = provider2;
        this.dataManagerProvider = provider3;
    }

    public static MembersInjector<AppUpdateService> create(Provider<ApiClientFactory> provider, Provider<RealmManager> provider2, Provider<AppDataManager> provider3) {
        return new UpdateServiceMembersInjector(provider, provider2, provider3);
    }

    public static void injectApiService(AppUpdateService appUpdateService, ApiClientFactory apiClientFactory) {
        appUpdateService.apiService = apiClientFactory;
    }

    public static void injectDataManager(AppUpdateService appUpdateService, AppDataManager appDataManager) {
        appUpdateService.dataManager = appDataManager;
    }

    /**
     * Assigns the Realm manager directly, replacing any earlier value, with no null check.
     */
    public static void injectRealmManager(AppUpdateService appUpdateService, RealmManager realmManager) {
        appUpdateService.realmManager = realmManager;
    }

    @Override
    public void injectMembers(AppUpdateService appUpdateService) {
        // The Realm manager is set between the API service and the data manager, matching
        // UpdateServiceFactory.get; each provider is asked once per call.
        injectApiService(appUpdateService, this.apiServiceProvider.get());
        injectRealmManager(appUpdateService, this.realmManagerProvider.get());
        injectDataManager(appUpdateService, this.dataManagerProvider.get());
    }
}
