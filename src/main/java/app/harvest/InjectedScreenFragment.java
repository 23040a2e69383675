/*
 * Hilt-style injection base whose injected fields live on BaseInjectedFragment and are filled
 * once, on first attach, from the singleton component. initComponentManager keeps one
 * fragment-bound context wrapper in componentManager5, which getContext returns in place of the
 * host context and which the onAttach(Activity) check inspects. onGetLayoutInflater instead wraps
 * every inflater it returns in a new wrapper.
 */
package app.harvest;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics.BrazeTracker;
import app.callbacks4.FragmentComponent;
import app.customerprofile.LicenseLookupEmailFragment;
import app.callbacks4.AppComponent2;
import app.ui2.BaseInjectedFragment;

import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Both onAttach overloads create the component manager and then inject. Subclasses must be
 * LicenseLookupEmailFragment, or the cast in injectDependencies throws ClassCastException.
 */
public abstract class InjectedScreenFragment extends BaseInjectedFragment {

    /**
     * Becomes true before the first field is written; nothing here sets it back, so re-attaches
     * never re-inject.
     */
    public boolean injectionDone=false;
    /**
     * Set from the Hilt flag when componentManager5 is built; when true, getContext keeps
     * returning the wrapper after the host context becomes null.
     */
    public boolean contextInjected;
    public ContextWrapper componentManager5;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, when no manager exists yet. Later attaches must pass the same
        // activity instance that findActivity reports for the stored manager.
        boolean attachedToSameActivity=componentManager5 == null||FragmentComponentManager.findActivity(componentManager5) == activity;
        // Example: after a first attach to activity A, attaching to A again passes, while
        // attaching to activity B throws IllegalStateException from checkState.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectDependencies();
    }

    @Override
    public final Context getContext() {
        // No host context yet: report none unless the flag says otherwise
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        // Reached with a host context or with contextInjected true; in the second case the wrapper
        // already exists, since the flag is only set alongside it.
        initComponentManager();
        return componentManager5;
    }

    /**
     * Writes into BaseInjectedFragment fields through the subclass cast, taking each value from a
     * provider's get() or, for sessionService, from a method on the singleton component.
     */
    @Override
    public final void injectDependencies() {
        if (!injectionDone) {
            injectionDone = true;
            // The generated component is the FragmentComponent, which implements every fragment
            // injector.
            BaseInjectedFragment dataManagerClient = (LicenseLookupEmailFragment) this;
            FragmentComponent appComponent = (FragmentComponent) generatedComponent();
            AppComponent2 singletonComponent = appComponent.singletonComponent;
            SyncService syncService = (SyncService) singletonComponent.dataSyncService.get();
            dataManagerClient.dataManager = (AppDataManager) singletonComponent.dataManager.get();
            dataManagerClient.apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
            LicenseService licenseService = (LicenseService) singletonComponent.cacheManager.get();
            // Field and provider names differ here and below, e.g. coreService takes the
            // encryptionService object and prefs takes the utilities one.
            dataManagerClient.coreService = (EncryptionService) singletonComponent.encryptionService.get();
            dataManagerClient.biometricService = (BiometricService) singletonComponent.notificationService.get();
            dataManagerClient.prefs = (LicenseUtils) singletonComponent.utilities.get();
            dataManagerClient.sessionService = singletonComponent.openRealm();
            dataManagerClient.repository = (BrazeTracker) singletonComponent.brazeHelper.get();
        }
    }

    /**
     * Creates the wrapper and reads the flag only when componentManager5 is null, both from
     * super.getContext(), which therefore has to be set on the first call.
     */
    public final void initComponentManager() {
        if (componentManager5 == null) {
            componentManager5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater;
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        layoutInflater = inflater.cloneInContext(contextWrapper);
        return layoutInflater;
    }
}
