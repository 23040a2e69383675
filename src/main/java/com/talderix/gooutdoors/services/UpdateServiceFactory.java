/*
 * Builds AppUpdateService objects on request. The constructor and create only keep the four
 * providers. Each get() constructs a new service from the Context, then sets its API client
 * factory, Realm manager and data manager through UpdateServiceMembersInjector's static setters,
 * in that order.
 */
package com.talderix.gooutdoors.services;

import android.content.Context;
import javax.inject.Provider;

public final class UpdateServiceFactory implements Provider<AppUpdateService> {
    private final Provider<ApiClientFactory> apiServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;

    /**
     * Parameter order is Context, API client factory, Realm manager, data manager, which is not
     * the order the fields are declared in.
     */
    public UpdateServiceFactory(Provider<Context> provider, Provider<ApiClientFactory> provider2, Provider<RealmManager> provider3, Provider<AppDataManager> provider4) {
        this.contextProvider = provider;
        this.apiServiceProvider = provider2;
        this.realmManagerProvider = provider3;
        this.dataManagerProvider = provider4;
    }

    public static UpdateServiceFactory create(Provider<Context> provider, Provider<ApiClientFactory> provider2, Provider<RealmManager> provider3, Provider<AppDataManager> provider4) {
        return new UpdateServiceFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Takes only the Context; the three other fields stay unset until they are injected.
     */
    public static AppUpdateService newInstance(Context context) {
        return new AppUpdateService(context);
    }

    @Override
    public AppUpdateService get() {
        // Each call yields a new AppUpdateService, wired only after the constructor has returned.
        AppUpdateService newInstance = newInstance(this.contextProvider.get());
        UpdateServiceMembersInjector.injectApiService(newInstance, this.apiServiceProvider.get());
        UpdateServiceMembersInjector.injectRealmManager(newInstance, this.realmManagerProvider.get());
        UpdateServiceMembersInjector.injectDataManager(newInstance, this.dataManagerProvider.get());
        return newInstance;
    }
}
