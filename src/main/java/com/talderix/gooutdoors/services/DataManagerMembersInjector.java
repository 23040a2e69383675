/*
 * Fills the dependency fields of an AppDataManager that already exists, for dependency injection.
 * injectMembers pulls one value from each of five providers and hands it to the matching static
 * inject method, each of which writes one field. DataManagerFactory reuses those static methods
 * after constructing its own instance. No value is checked, so a provider returning null leaves
 * that field null.
 */
package com.talderix.gooutdoors.services;

import app.analytics.BrazeTracker;
import app.analytics.TealiumHelper;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DataManagerMembersInjector implements MembersInjector {

    private final Provider brazeHelperProvider;

    private final Provider encryptionServiceProvider;

    private final Provider realmManagerProvider;

    private final Provider tealiumHelperProvider;

    private final Provider utilitiesProvider;

    public DataManagerMembersInjector(Provider realmManagerProvider, Provider brazeHelperProvider, Provider tealiumHelperProvider, Provider utilitiesProvider, Provider encryptionServiceProvider) {
        super();
        this.realmManagerProvider = realmManagerProvider;
        this.brazeHelperProvider = brazeHelperProvider;
        this.tealiumHelperProvider = tealiumHelperProvider;
        this.utilitiesProvider = utilitiesProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
    }

    /**
     * Returns the injector typed as the raw MembersInjector interface; the argument order (realm
     * manager, Braze, Tealium, utilities, encryption) matches the constructor and differs from the
     * field declaration order.
     */
    public static MembersInjector create(Provider realmManagerProvider, Provider brazeHelperProvider, Provider tealiumHelperProvider, Provider utilitiesProvider, Provider encryptionServiceProvider) {
        return new DataManagerMembersInjector(realmManagerProvider, brazeHelperProvider, tealiumHelperProvider, utilitiesProvider, encryptionServiceProvider);
    }

    /**
     * Each static setter assigns directly to a field of AppDataManager, so those fields must be
     * visible within this package.
     */
    public static void injectBrazeHelper(AppDataManager appDataManager, BrazeTracker brazeTracker) {
        appDataManager.brazeHelper = brazeTracker;
    }

    public static void injectEncryptionService(AppDataManager appDataManager, EncryptionService encryptionService) {
        appDataManager.encryptionService = encryptionService;
    }

    public static void injectRealmManager(AppDataManager appDataManager, RealmManager realmManager) {
        appDataManager.realmManager = realmManager;
    }

    public static void injectTealiumHelper(AppDataManager appDataManager, TealiumHelper tealiumHelper) {
        appDataManager.tealiumHelper = tealiumHelper;
    }

    public static void injectUtilities(AppDataManager appDataManager, LicenseUtils licenseUtils) {
        appDataManager.utilities = licenseUtils;
    }

    /**
     * Untyped bridge for the generic interface; passing anything other than an AppDataManager
     * throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((AppDataManager) instance);
    }

    public void injectMembers(AppDataManager appDataManager) {
        // The realm manager is set first and encryption last, the same order
        // DataManagerFactory.get uses.
        DataManagerMembersInjector.injectRealmManager(appDataManager, (RealmManager) realmManagerProvider.get());
        DataManagerMembersInjector.injectBrazeHelper(appDataManager, (BrazeTracker) brazeHelperProvider.get());
        DataManagerMembersInjector.injectTealiumHelper(appDataManager, (TealiumHelper) tealiumHelperProvider.get());
        DataManagerMembersInjector.injectUtilities(appDataManager, (LicenseUtils) utilitiesProvider.get());
        DataManagerMembersInjector.injectEncryptionService(appDataManager, (EncryptionService) encryptionServiceProvider.get());
    }
}
