/*
 * Builds BiometricService objects on request: each get() constructs a new service from the Context
 * provider, then hands it the data manager from the second provider through
 * DataManagerMembersInjectorFactory.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

public final class DataServiceFactory implements Provider<BiometricService> {
    private final Provider<Context> contextProvider;
    private final Provider<AppDataManager> dataManagerProvider;

    public DataServiceFactory(Provider<Context> provider, Provider<AppDataManager> provider2) {
        this.contextProvider = provider;
        this.dataManagerProvider = provider2;
    }

    public static DataServiceFactory create(Provider<Context> provider, Provider<AppDataManager> provider2) {
        return new DataServiceFactory(provider, provider2);
    }

    /**
     * Only the Context is set here, so a caller that uses this directly gets a service with no
     * data manager until it injects one itself.
     */
    public static BiometricService newInstance(Context context) {
        return new BiometricService(context);
    }

    @Override
    public BiometricService get() {
        BiometricService newInstance = newInstance(this.contextProvider.get());
        // The data manager arrives only after the constructor returns, so the constructor runs
        // without it.
        DataManagerMembersInjectorFactory.injectDataManager(newInstance, this.dataManagerProvider.get());
        return newInstance;
    }
}
