/*
 * Builds EncryptionService objects for dependency injection: get takes a Context from its
 * provider, constructs the service with it, then sets realmManager and androidKeyStore through
 * EncryptionServiceMembersInjectorFactory's static setters. Each get call asks all three providers
 * again and returns a new instance.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;

import java.security.KeyStore;

import javax.inject.Provider;

public final class EncryptionServiceFactory implements Provider {
    private final Provider contextProvider;
    private final Provider androidKeyStoreProvider;
    private final Provider realmManagerProvider;

    /**
     * Parameter order is context, realm manager, key store, which differs from the field order;
     * callers must follow the parameter list, or the casts in get throw ClassCastException.
     */
    public EncryptionServiceFactory(Provider contextProvider,
                                    Provider realmManagerProvider,
                                    Provider androidKeyStoreProvider) {
        this.contextProvider = contextProvider;
        this.realmManagerProvider = realmManagerProvider;
        this.androidKeyStoreProvider = androidKeyStoreProvider;
    }

    public static EncryptionServiceFactory create(Provider contextProvider,
                                                  Provider realmManagerProvider,
                                                  Provider androidKeyStoreProvider) {
        return new EncryptionServiceFactory(contextProvider, realmManagerProvider, androidKeyStoreProvider);
    }

    public static EncryptionService newInstance(Context context) {
        return new EncryptionService(context);
    }

    @Override
    public EncryptionService get() {
        EncryptionService instance = newInstance((Context) contextProvider.get());
        EncryptionServiceMembersInjectorFactory.injectRealmManager(instance, (RealmManager) realmManagerProvider.get());
        EncryptionServiceMembersInjectorFactory.injectAndroidKeyStore(instance, (KeyStore) androidKeyStoreProvider.get());
        return instance;
    }
}
