/*
 * Builds SolarLunarService objects on request. The constructor and create only keep the three
 * providers. Each get() constructs a new service from the Context, then sets its data manager and
 * API client factory through SolarLunarServiceMembersInjector's static setters.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

public final class SolarLunarServiceFactory implements Provider<SolarLunarService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppDataManager> dataManagerProvider;

    public SolarLunarServiceFactory(Provider<Context> provider, Provider<AppDataManager> provider2, Provider<ApiClientFactory> provider3) {
        this.contextProvider = provider;
        this.dataManagerProvider = provider2;
        this.apiServiceProvider = provider3;
    }

    public static SolarLunarServiceFactory create(Provider<Context> provider, Provider<AppDataManager> provider2, Provider<ApiClientFactory> provider3) {
        return new SolarLunarServiceFactory(provider, provider2, provider3);
    }

    /**
     * Takes only the Context; a service made here has no data manager or API client until they are
     * injected.
     */
    public static SolarLunarService newInstance(Context context) {
        return new SolarLunarService(context);
    }

    @Override
    public SolarLunarService get() {
        SolarLunarService newInstance = newInstance(this.contextProvider.get());
        // The data manager is set before the API service, and both are set only after the
        // constructor has run.
        SolarLunarServiceMembersInjector.injectDataManager(newInstance, this.dataManagerProvider.get());
        SolarLunarServiceMembersInjector.injectApiService(newInstance, this.apiServiceProvider.get());
        return newInstance;
    }
}
