/*
 * Sets the realmManager and androidKeyStore fields of an already built EncryptionService from two
 * providers. The static setters are shared with EncryptionServiceFactory, which calls them right
 * after constructing a service; injectMembers does the same for an instance made elsewhere.
 */
package com.talderix.gooutdoors.services;

import java.security.KeyStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EncryptionServiceMembersInjectorFactory implements MembersInjector {
    private final Provider realmManagerProvider;
    private final Provider androidKeyStoreProvider;

    public EncryptionServiceMembersInjectorFactory(Provider realmManagerProvider, Provider androidKeyStoreProvider) {
        this.realmManagerProvider = realmManagerProvider;
        this.androidKeyStoreProvider = androidKeyStoreProvider;
    }

    public static void injectRealmManager(EncryptionService instance, RealmManager realmManager) {
        instance.realmManager = realmManager;
    }

    public static void injectAndroidKeyStore(EncryptionService instance, KeyStore keyStore) {
        instance.androidKeyStore = keyStore;
    }

    public static MembersInjector create(Provider realmManagerProvider, Provider androidKeyStoreProvider) {
        return new EncryptionServiceMembersInjectorFactory(realmManagerProvider, androidKeyStoreProvider);
    }

    /**
     * The cast comes first, so an argument that is not an EncryptionService throws
     * ClassCastException before either provider is asked.
     */
    public void injectMembers(Object instance) {
        injectMembers((EncryptionService) instance);
    }

    public void injectMembers(EncryptionService instance) {
        injectRealmManager(instance, (RealmManager) realmManagerProvider.get());
        injectAndroidKeyStore(instance, (KeyStore) androidKeyStoreProvider.get());
    }
}
