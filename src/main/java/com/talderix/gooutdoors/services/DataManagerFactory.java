/*
 * Builds fully wired AppDataManager instances for dependency injection. get constructs one from a
 * Context through newInstance, then fills its realm manager, Braze, Tealium, utilities and
 * encryption fields through DataManagerMembersInjector's static setters. Each call to get pulls a
 * fresh value from every provider and returns a new AppDataManager. Whether those values are
 * shared depends on the providers passed to the constructor.
 */
package com.talderix.gooutdoors.services;

import app.analytics.BrazeTracker;
import app.analytics.TealiumHelper;
import android.content.Context;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import javax.inject.Provider;

public final class DataManagerFactory implements Provider {

    private final Provider contextProvider;

    private final Provider realmManagerProvider;

    private final Provider brazeHelperProvider;

    private final Provider tealiumHelperProvider;

    private final Provider utilitiesProvider;

    private final Provider encryptionServiceProvider;

    public DataManagerFactory(Provider contextProvider, Provider realmManagerProvider, Provider brazeHelperProvider, Provider tealiumHelperProvider, Provider utilitiesProvider, Provider encryptionServiceProvider) {
        super();
        this.contextProvider = contextProvider;
        this.realmManagerProvider = realmManagerProvider;
        this.brazeHelperProvider = brazeHelperProvider;
        this.tealiumHelperProvider = tealiumHelperProvider;
        this.utilitiesProvider = utilitiesProvider;
        this.encryptionServiceProvider = encryptionServiceProvider;
    }

    /**
     * Static entry point that only forwards the six providers to the constructor in the same
     * order: context, realm manager, Braze, Tealium, utilities, encryption.
     */
    public static DataManagerFactory create(Provider contextProvider, Provider realmManagerProvider, Provider brazeHelperProvider, Provider tealiumHelperProvider, Provider utilitiesProvider, Provider encryptionServiceProvider) {
        return new DataManagerFactory(contextProvider, realmManagerProvider, brazeHelperProvider, tealiumHelperProvider, utilitiesProvider, encryptionServiceProvider);
    }

    /**
     * Only the Context goes through the constructor; every other dependency is set afterward as a
     * field.
     */
    public static AppDataManager newInstance(Context context) {
        return new AppDataManager(context);
    }

    @Override
    public AppDataManager get() {
        // Construction comes first because the injectors write into fields of an object that must
        // already exist.
        AppDataManager appDataManager = newInstance((Context) contextProvider.get());
        DataManagerMembersInjector.injectRealmManager(appDataManager, (RealmManager) realmManagerProvider.get());
        DataManagerMembersInjector.injectBrazeHelper(appDataManager, (BrazeTracker) brazeHelperProvider.get());
        DataManagerMembersInjector.injectTealiumHelper(appDataManager, (TealiumHelper) tealiumHelperProvider.get());
        DataManagerMembersInjector.injectUtilities(appDataManager, (LicenseUtils) utilitiesProvider.get());
        DataManagerMembersInjector.injectEncryptionService(appDataManager, (EncryptionService) encryptionServiceProvider.get());
        return appDataManager;
    }
}
