/*
 * Builds ApiClientFactory objects on request. The constructor and create only store the three
 * providers. Each get() constructs a new client factory from the Context, then sets its data
 * manager and utilities through ServiceMembersInjector's static setters.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import javax.inject.Provider;

public final class UtilitiesServiceFactory implements Provider<ApiClientFactory> {
    private final Provider<Context> contextProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<LicenseUtils> utilitiesProvider;

    public UtilitiesServiceFactory(Provider<Context> provider, Provider<AppDataManager> provider2, Provider<LicenseUtils> provider3) {
        this.contextProvider = provider;
        this.dataManagerProvider = provider2;
        this.utilitiesProvider = provider3;
    }

    public static UtilitiesServiceFactory create(Provider<Context> provider, Provider<AppDataManager> provider2, Provider<LicenseUtils> provider3) {
        return new UtilitiesServiceFactory(provider, provider2, provider3);
    }

    /**
     * Takes only the Context; the dataManager and utilities fields are not set until they are
     * injected.
     */
    public static ApiClientFactory newInstance(Context context) {
        return new ApiClientFactory(context);
    }

    @Override
    public ApiClientFactory get() {
        // Every call constructs a new ApiClientFactory; the data manager is set before the
        // utilities.
        ApiClientFactory newInstance = newInstance(this.contextProvider.get());
        ServiceMembersInjector.injectDataManager(newInstance, this.dataManagerProvider.get());
        ServiceMembersInjector.injectUtilities(newInstance, this.utilitiesProvider.get());
        return newInstance;
    }
}
