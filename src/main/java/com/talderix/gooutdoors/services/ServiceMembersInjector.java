/*
 * Fills the dataManager and utilities fields of an ApiClientFactory. injectMembers pulls one value
 * from each provider and passes it to the two static setters, which UtilitiesServiceFactory also
 * calls directly after building the object.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector<ApiClientFactory> {
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<LicenseUtils> utilitiesProvider;

    public ServiceMembersInjector(Provider<AppDataManager> provider, Provider<LicenseUtils> provider2) {
        this.dataManagerProvider = provider;
        this.utilitiesProvider = provider2;
    }

    public static MembersInjector<ApiClientFactory> create(Provider<AppDataManager> provider, Provider<LicenseUtils> provider2) {
        return new ServiceMembersInjector(provider, provider2);
    }

    /**
     * Writes the field as given with no check, so a null manager is simply stored.
     */
    public static void injectDataManager(ApiClientFactory apiClientFactory, AppDataManager appDataManager) {
        apiClientFactory.dataManager = appDataManager;
    }

    public static void injectUtilities(ApiClientFactory apiClientFactory, LicenseUtils licenseUtils) {
        apiClientFactory.utilities = licenseUtils;
    }

    @Override
    public void injectMembers(ApiClientFactory apiClientFactory) {
        injectDataManager(apiClientFactory, this.dataManagerProvider.get());
        // The data manager is set before the utilities, and neither setter reads the other field.
        injectUtilities(apiClientFactory, this.utilitiesProvider.get());
    }
}
