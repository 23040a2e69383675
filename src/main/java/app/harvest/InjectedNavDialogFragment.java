/*
 * Hilt-style injection base for a fragment that must be a HarvestFormFragment; it fills twelve
 * fields of that subclass from the singleton component. Attach builds a fragment-bound context
 * wrapper once into componentManager2, then injects once. getContext and the onAttach(Activity)
 * check both rely on that one stored wrapper, while onGetLayoutInflater builds a separate wrapper
 * on each call.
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
import com.talderix.gooutdoors.utilities.HarvestReportHelper;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedNavDialogFragment extends PageFragment {

    /**
     * Turned on before the first assignment, so every attach after the first leaves the injected
     * fields untouched.
     */
    public boolean injectionDone=false;
    public boolean contextInjected;
    /**
     * Built at most once, from the host context present at the first initComponentManager call,
     * and never rebuilt in this class.
     */
    public ContextWrapper componentManager2;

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
        boolean attachedToSameActivity=componentManager2 == null||FragmentComponentManager.findActivity(componentManager2) == activity;
        // With no stored wrapper the check passes; with one whose activity is A, attaching to A
        // again passes and attaching to B throws IllegalStateException.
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
        // Builds the wrapper if getContext arrives before initComponentManager has run in
        // onAttach; afterwards the stored wrapper is returned unchanged.
        initComponentManager();
        return componentManager2;
    }

    /**
     * The singleton component is looked up before this is cast to HarvestFormFragment; a subclass
     * of any other type throws ClassCastException on first attach, before any field is set.
     */
    @Override
    public final void injectDependencies() {
        if (!injectionDone) {
            injectionDone = true;
            // The generated component is the FragmentComponent, which implements every fragment
            // injector.
            FragmentComponent appComponent = (FragmentComponent) generatedComponent();
            AppComponent2 singletonComponent = appComponent.singletonComponent;
            HarvestFormFragment harvestFormFragment = (HarvestFormFragment) this;
            harvestFormFragment.dataSyncService = (SyncService) singletonComponent.dataSyncService.get();
            harvestFormFragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
            harvestFormFragment.apiService = (ApiClientFactory) singletonComponent.apiService.get();
            // Several fields take providers with other names, e.g. licenseService comes from
            // cacheManager and settingsService from liveTrackingService; the casts decide the
            // types.
            harvestFormFragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
            harvestFormFragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
            harvestFormFragment.biometricService = (BiometricService) singletonComponent.notificationService.get();
            GameCheckService gameCheckService = (GameCheckService) singletonComponent.gameCheckService.get();
            harvestFormFragment.settingsService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
            harvestFormFragment.utilities = (LicenseUtils) singletonComponent.utilities.get();
            // Set from a method call on the singleton component, unlike the provider-backed fields
            // around it.
            harvestFormFragment.realmManager = singletonComponent.openRealm();
            harvestFormFragment.brazeManager = (TealiumHelper) singletonComponent.tealiumHelper.get();
            harvestFormFragment.brazeHelper = (BrazeTracker) singletonComponent.brazeHelper.get();
            harvestFormFragment.submissionUtilities = (HarvestReportHelper) singletonComponent.reportService.get();
        }
    }

    /**
     * First call only: wraps super.getContext() for this fragment and records the Hilt flag for
     * that context; later calls keep both as they are.
     */
    public final void initComponentManager() {
        if (componentManager2 == null) {
            componentManager2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * A fresh wrapper around the base inflater is made on each call, and the returned clone
     * inflates views with that fragment-bound context, leaving the base inflater unchanged.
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
