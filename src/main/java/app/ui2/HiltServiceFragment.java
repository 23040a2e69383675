/*
 * Fragment base that wraps its host context with Hilt's FragmentComponentManager and fills the
 * service fields of its SettingsFragment subclass. Both onAttach overloads create the wrapper if
 * it is missing and then inject, once per instance. getContext hands out the wrapper, and
 * onGetLayoutInflater clones the inflater over a new wrapper from the same factory. The cast to
 * SettingsFragment during injection makes that class the only subclass this base supports.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics.BrazeTracker;
import app.analytics.TealiumHelper;
import app.callbacks4.FragmentComponent;
import app.callbacks4.AppComponent2;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.ConfigService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.KeyDateService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.GameCheckService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltServiceFragment extends PageFragment {
    /**
     * Set once from createContextWrapper and then returned by getContext for the life of the
     * fragment.
     */
    public FragmentContextWrapper componentManager17;

    /**
     * Taken from the host context alongside the wrapper; when true, getContext still returns the
     * wrapper after the host context turns null.
     */
    public boolean needsContextRefresh;

    /**
     * Once true, injectDependencies does nothing, so the service fields are assigned only once per
     * instance.
     */
    public boolean injected11 = false;

    public HiltServiceFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper creation comes before injection in both overloads.
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before ensureComponentManager, so on a first attach this is still null.
        FragmentContextWrapper contextWrapper = this.componentManager17;
        boolean sameActivity = false;
        // True for a first attach or a repeat attach to the same activity; a different activity
        // makes checkState throw.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }

        Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final Context getContext() {
        // If the host context is gone and the flag is off, null is returned rather than the
        // wrapper built earlier.
        if (super.getContext() == null && !this.needsContextRefresh) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager17;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context from the same factory as the field, so they resolve
        // through this fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void injectDependencies() {
        // The flag is flipped before the lookups, so a failure halfway is not retried.
        if (!this.injected11) {
            this.injected11 = true;
            // The generated component must implement both FormState and FragmentComponent, because
            // it is cast to each in turn.
            FormState binding = (FormState) generatedComponent();
            SettingsFragment typedFragment = (SettingsFragment) this;

            // All the fields below are filled from this singleton component, most through provider
            // get calls.
            AppComponent2 singletonComponent = ((FragmentComponent) binding).singletonComponent;

            // Each cast fixes the type the field expects; a provider yielding another type throws
            // ClassCastException at that line.
            typedFragment.dataSyncService = (SyncService) singletonComponent.dataSyncService.get();
            typedFragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
            typedFragment.apiService = (ApiClientFactory) singletonComponent.apiService.get();
            typedFragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
            typedFragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
            typedFragment.biometricService = (BiometricService) singletonComponent.notificationService.get();
            // Resolved from the component but not stored on this fragment
            KeyDateService keyDateService = (KeyDateService) singletonComponent.feedbackService.get();
            typedFragment.deviceService = (GameCheckService) singletonComponent.gameCheckService.get();
            typedFragment.settingsService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
            typedFragment.utilities = (LicenseUtils) singletonComponent.utilities.get();
            // Comes from a method on the singleton component rather than from a provider.
            typedFragment.realmManager = singletonComponent.openRealm();
            typedFragment.brazeManager = (TealiumHelper) singletonComponent.tealiumHelper.get();
            typedFragment.brazeHelper = (BrazeTracker) singletonComponent.brazeHelper.get();
            // The last binding also comes from the singleton component; nothing is taken from the
            // fragment component directly.
            typedFragment.service = (ConfigService) singletonComponent.mapService.get();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager17 == null) {
            // super.getContext supplies the raw host context; this class's getContext would call
            // back into this method.
            Context context = super.getContext();
            // The factory's return value is cast to FragmentContextWrapper, so the field relies on
            // the factory creating that class.
            componentManager17 = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Fixed at the moment the wrapper is made, since this branch runs only while the field
            // is null.
            needsContextRefresh = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
