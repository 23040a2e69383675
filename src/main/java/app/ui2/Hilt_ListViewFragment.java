/*
 * Injects ListViewFragment's services and gives it a context wrapped by the component manager.
 * Each onAttach overload first creates the wrapper if it is missing, then injects. A null check
 * and the injected flag each keep their step to a single run. getContext returns the stored
 * wrapper, and onGetLayoutInflater clones the inflater around a new wrapper. Services are read
 * from the singleton component behind the generated component, including one harvest helper in
 * addition to the common set.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics.BrazeTracker;
import app.analytics.TealiumHelper;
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
import app.callbacks4.AppComponent2;
import app.callbacks4.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

/**
 * Wires ListViewFragment's dependencies on attach; only ListViewFragment may extend it, because
 * injection casts this to that type.
 */
public abstract class Hilt_ListViewFragment extends PageFragment {

    /**
     * Value of isFragmentGetContextFixDisabled captured with the wrapper. When true, getContext
     * returns the wrapper even when the host context is null.
     */
    public boolean contextReady;
    /**
     * Raised before the first provider call and not lowered here, so only the first attach
     * injects.
     */
    public boolean injected = false;
    /**
     * Filled once by ensureComponentManager and never replaced, which lets the Activity overload
     * compare later attaches against it.
     */
    public ContextWrapper componentManager;

    /**
     * Wrapper first, injection second. A repeat attach finds both done.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existing = this.componentManager;
        // Passes on first attach; afterwards findActivity of the held manager must be this same activity.
        Preconditions.checkState(existing == null || FragmentComponentManager.findActivity(existing) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }

    /**
     * Gives null only when super.getContext() is null and contextReady is false. In every other
     * case it returns the wrapper, building it first if needed.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    /**
     * Every call creates its own wrapper from the inflater, which is not kept.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * One-time injection guarded by injected. realmManager takes openRealm()'s return value, and
     * every other field takes a provider's get().
     */
    @Override
    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the generated component does not implement
            // FragmentHost4. It is then viewed as a FragmentComponent to reach singletonComponent.
            FragmentHost4 entryPoint = (FragmentHost4) generatedComponent();
            ListViewFragment fragment = (ListViewFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) entryPoint;
            AppComponent2 appComponent = fragmentComponent.singletonComponent;
            fragment.encryptionService = (EncryptionService) appComponent.encryptionService.get();
            fragment.biometricService = (BiometricService) appComponent.notificationService.get();
            fragment.apiService = (ApiClientFactory) appComponent.apiService.get();
            fragment.licenseService = (LicenseService) appComponent.cacheManager.get();
            fragment.deviceService = (GameCheckService) appComponent.gameCheckService.get();
            fragment.dataManager = (AppDataManager) appComponent.dataManager.get();
            fragment.settingsService = (OfflineWmaSyncService) appComponent.liveTrackingService.get();
            fragment.dataSyncService = (SyncService) appComponent.dataSyncService.get();
            fragment.utilities = (LicenseUtils) appComponent.utilities.get();
            fragment.realmManager = appComponent.openRealm();
            fragment.brazeManager = (TealiumHelper) appComponent.tealiumHelper.get();
            fragment.brazeHelper = (BrazeTracker) appComponent.brazeHelper.get();
            // Set only by this class among the Hilt base classes shown, from reportService.
            fragment.harvestSubmissionUtilities = (HarvestReportHelper) appComponent.reportService.get();
        }
    }

    /**
     * Creates the wrapper and records the fix flag together, only on the first call that finds the
     * wrapper null.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
