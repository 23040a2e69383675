/*
 * Fills four fields of a LicenseService, namely dataManager, apiService, encryptionService and
 * realmManager, each from its own provider. The constructor and create take the providers in that
 * same order, and the static setters let other code set one field at a time.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceMembersInjectorFactory implements MembersInjector {
    private final Provider dataManagerProvider;
    private final Provider apiServiceProvider;
    private final Provider encryptionServiceProvider;
    private final Provider realmManagerProvider;

    /**
     * Parameters are positional: provider fills dataManager, provider2 apiService, provider3
     * encryptionService, provider4 realmManager; swapping two still compiles but fails with
     * ClassCastException when injectMembers casts.
     */
    public ServiceMembersInjectorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.dataManagerProvider = provider;
        this.apiServiceProvider = provider2;
        this.encryptionServiceProvider = provider3;
        this.realmManagerProvider = provider4;
    }

    public static void injectDataManager(LicenseService service, AppDataManager appDataManager) {
        service.dataManager = appDataManager;
    }

    /**
     * The apiService field receives an ApiClientFactory.
     */
    public static void injectApiService(LicenseService service, ApiClientFactory apiClientFactory) {
        service.apiService = apiClientFactory;
    }

    public static void injectEncryptionService(LicenseService service, EncryptionService encryptionService) {
        service.encryptionService = encryptionService;
    }

    public static void injectRealmManager(LicenseService service, RealmManager realmManager) {
        service.realmManager = realmManager;
    }

    public static MembersInjector create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ServiceMembersInjectorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Casts first, so any object other than a LicenseService throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((LicenseService) instance);
    }

    /**
     * Asks all four providers in field order on every call; if one throws, the fields set before
     * it stay set.
     */
    public void injectMembers(LicenseService service) {
        injectDataManager(service, (AppDataManager) dataManagerProvider.get());
        injectApiService(service, (ApiClientFactory) apiServiceProvider.get());
        injectEncryptionService(service, (EncryptionService) encryptionServiceProvider.get());
        injectRealmManager(service, (RealmManager) realmManagerProvider.get());
    }
}
