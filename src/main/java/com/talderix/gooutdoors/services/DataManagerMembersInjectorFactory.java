/*
 * Sets a BiometricService's dataManager from a provider that must yield an AppDataManager. create
 * builds the injector, and the static setter works with no provider at all.
 */
package com.talderix.gooutdoors.services;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for BiometricService. It sets only the dataManager field.
 */
public final class DataManagerMembersInjectorFactory implements MembersInjector {
    private final Provider dataManagerProvider;

    public DataManagerMembersInjectorFactory(Provider dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Static, so any code holding both objects can set the field without an injector.
     */
    public static void injectDataManager(BiometricService instance, AppDataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static MembersInjector create(Provider dataManagerProvider) {
        return new DataManagerMembersInjectorFactory(dataManagerProvider);
    }

    /**
     * Throws ClassCastException for anything other than a BiometricService.
     */
    public void injectMembers(Object instance) {
        injectMembers((BiometricService) instance);
    }

    public void injectMembers(BiometricService instance) {
        // The provider is asked again on each injection and its value is cast, so a provider of
        // another type fails here with ClassCastException.
        injectDataManager(instance, (AppDataManager) this.dataManagerProvider.get());
    }
}
