/*
 * Fills the dataManager and apiService fields of a SolarLunarService. injectMembers draws one
 * value from each provider and routes it through the static setters, which
 * SolarLunarServiceFactory also calls directly on services it has just built.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SolarLunarServiceMembersInjector implements MembersInjector<SolarLunarService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<AppDataManager> dataManagerProvider;

    public SolarLunarServiceMembersInjector(Provider<AppDataManager> provider, Provider<ApiClientFactory> provider2) {
        this.dataManagerProvider = provider;
        this.apiServiceProvider = provider2;
    }

    public static MembersInjector<SolarLunarService> create(Provider<AppDataManager> provider, Provider<ApiClientFactory> provider2) {
        return new SolarLunarServiceMembersInjector(provider, provider2);
    }

    /**
     * Assigns the field directly, with no null check, replacing any value already there.
     */
    public static void injectApiService(SolarLunarService solarLunarService, ApiClientFactory apiClientFactory) {
        solarLunarService.apiService = apiClientFactory;
    }

    public static void injectDataManager(SolarLunarService solarLunarService, AppDataManager appDataManager) {
        solarLunarService.dataManager = appDataManager;
    }

    @Override
    public void injectMembers(SolarLunarService solarLunarService) {
        // Sets the data manager first and the API client second; each provider is asked once per
        // call.
        injectDataManager(solarLunarService, this.dataManagerProvider.get());
        injectApiService(solarLunarService, this.apiServiceProvider.get());
    }
}
