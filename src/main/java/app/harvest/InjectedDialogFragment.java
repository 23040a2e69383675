/*
 * Hilt-style injection base for a fragment that must be a FormFragment. Each onAttach overload
 * builds a context wrapper bound to this fragment through initComponentManager, then copies
 * singleton services into the subclass's fields through injectDependencies. The wrapper is built
 * once and shared: getContext returns it and the attach check reads its activity, while
 * onGetLayoutInflater makes a fresh wrapper on each call. The two booleans keep the one-time steps
 * from running twice.
 */
package app.harvest;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics.BrazeTracker;
import app.analytics.TealiumHelper;
import app.callbacks4.FragmentComponent;
import app.callbacks4.AppComponent2;
import app.ui2.PageFragment;

import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.GameCheckService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.ImagePicker;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedDialogFragment extends PageFragment {

    /**
     * Set before any field is written, so a repeat attach through either overload skips injection;
     * nothing here clears it.
     */
    public boolean injectionDone=false;
    /**
     * Read from the Hilt flag when the wrapper is built; while true, getContext returns the stored
     * wrapper even once the host context is null.
     */
    public boolean contextInjected;
    public ContextWrapper componentManager4;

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
        boolean attachedToSameActivity=componentManager4 == null||FragmentComponentManager.findActivity(componentManager4) == activity;
        // Example: a first attach to activity A stores a wrapper whose activity is A; attaching
        // again to A passes, attaching to activity B throws IllegalStateException.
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
        initComponentManager();
        return componentManager4;
    }

    /**
     * Each service comes from get() on a provider of the singleton component and lands in a
     * FormFragment field; a subclass that is not a FormFragment fails the cast with
     * ClassCastException on first attach.
     */
    @Override
    public final void injectDependencies() {
        if (!injectionDone) {
            injectionDone = true;
            // The generated component is the FragmentComponent, which implements every fragment
            // injector.
            FormFragment formFragment = (FormFragment) this;
            FragmentComponent appComponent = (FragmentComponent) generatedComponent();
            AppComponent2 singletonComponent = appComponent.singletonComponent;
            formFragment.dataSyncService = (SyncService) singletonComponent.dataSyncService.get();
            formFragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
            formFragment.apiService = (ApiClientFactory) singletonComponent.apiService.get();
            // Field and provider names differ here and in later lines, e.g. licenseService comes
            // from cacheManager; only each cast type has to match the provided object.
            formFragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
            formFragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
            formFragment.biometricService = (BiometricService) singletonComponent.notificationService.get();
            formFragment.deviceService = (GameCheckService) singletonComponent.gameCheckService.get();
            formFragment.settingsService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
            formFragment.utilities = (LicenseUtils) singletonComponent.utilities.get();
            formFragment.realmManager = singletonComponent.openRealm();
            formFragment.brazeManager = (TealiumHelper) singletonComponent.tealiumHelper.get();
            formFragment.brazeHelper = (BrazeTracker) singletonComponent.brazeHelper.get();
            formFragment.cameraGalleryPicker = (ImagePicker) singletonComponent.utilitiesHelper.get();
        }
    }

    /**
     * Only the first call does work: it builds the wrapper and reads the flag from
     * super.getContext(), so it must run while the host context is set; later calls change
     * nothing.
     */
    public final void initComponentManager() {
        if (componentManager4 == null) {
            componentManager4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wraps the base inflater in a new fragment-bound wrapper on every call and returns a clone
     * that uses it, so views inflated through the result see that wrapper as their context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater;
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        layoutInflater = inflater.cloneInContext(contextWrapper);
        return layoutInflater;
    }
}
