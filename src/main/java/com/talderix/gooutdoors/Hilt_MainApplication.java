/*
 * Creates the application's dependency component lazily and injects the application exactly once.
 * The component manager builds AppComponent2 through the supplier when generatedComponent is first
 * called. onCreate calls hiltInternalInject before the platform's onCreate.
 */
package com.talderix.gooutdoors;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.callbacks4.AppComponent2;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for MainApplication: it owns the singleton component (AppComponent2) and injects the
 * application's fields once, before MainApplication.onCreate goes on.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards against a second injection if hiltInternalInject is called again.
     */
    private boolean injected = false;

    /**
     * The supplier wraps this application in ApplicationContextModule, so the component's
     * application context is this instance. The manager keeps the component it builds.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent2(new ApplicationContextModule(Hilt_MainApplication.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The first call triggers the supplier, and later calls return the same component.
        return this.componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes before the platform's onCreate, so fields are filled before the rest of
        // onCreate runs.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set before injecting, so even a call re-entered during injection does
            // not inject twice.
            injected = true;
            ((AppComponent2) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
        }
    }
}
