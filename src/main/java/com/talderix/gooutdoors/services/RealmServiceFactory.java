/*
 * Builds LicenseService objects on request. The constructor and create only store the five
 * providers, and nothing is fetched from them before get(). Each get() constructs a new service
 * from the Context, then passes it, with the data manager, API client factory, encryption service
 * and Realm manager, to ServiceMembersInjectorFactory, in that order.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

public final class RealmServiceFactory implements Provider<LicenseService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<EncryptionService> encryptionServiceProvider;
    private final Provider<RealmManager> realmManagerProvider;

    public RealmServiceFactory(Provider<Context> provider, Provider<AppDataManager> provider2, Provider<ApiClientFactory> provider3, Provider<EncryptionService> provider4, Provider<RealmManager> provider5) {
        this.contextProvider = provider;
        this.dataManagerProvider = provider2;
        this.apiServiceProvider = provider3;
        this.encryptionServiceProvider = provider4;
        this.realmManagerProvider = provider5;
    }

    public static RealmServiceFactory create(Provider<Context> provider, Provider<AppDataManager> provider2, Provider<ApiClientFactory> provider3, Provider<EncryptionService> provider4, Provider<RealmManager> provider5) {
        return new RealmServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Takes only the Context; the other four dependencies stay unset until the injector calls made
     * in get() supply them.
     */
    public static LicenseService newInstance(Context context) {
        return new LicenseService(context);
    }

    @Override
    public LicenseService get() {
        // A new LicenseService is built on every call; whether its dependencies are shared between
        // services depends on what each provider returns.
        LicenseService newInstance = newInstance(this.contextProvider.get());
        ServiceMembersInjectorFactory.injectDataManager(newInstance, this.dataManagerProvider.get());
        ServiceMembersInjectorFactory.injectApiService(newInstance, this.apiServiceProvider.get());
        ServiceMembersInjectorFactory.injectEncryptionService(newInstance, this.encryptionServiceProvider.get());
        ServiceMembersInjectorFactory.injectRealmManager(newInstance, this.realmManagerProvider.get());
        return newInstance;
    }
}
