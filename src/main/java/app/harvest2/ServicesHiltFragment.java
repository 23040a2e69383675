/*
 * Hilt base fragment for HarvestFilterFragment. Each onAttach overload lazily builds a
 * ContextWrapper tied to this fragment, then copies singleton-scoped services into the fragment's
 * fields once. getContext returns that wrapper, and the layout inflater is cloned into a fresh
 * wrapped context. componentManager8 and injected2 are set once per instance and never cleared, so
 * attaching again to another activity fails the check in onAttach(Activity).
 */
package app.harvest2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui2.PageFragment;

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
import com.talderix.gooutdoors.services.KeyDateService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.HarvestReportHelper;
import com.talderix.gooutdoors.utilities.LicenseUtils;

import app.callbacks4.AppComponent2;
import app.callbacks4.FragmentComponent;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ServicesHiltFragment extends PageFragment
{
        /**
         * Built on first need from the base context and kept afterwards; getContext returns it
         * instead of the host context.
         */
        public ContextWrapper componentManager8;
        /**
         * Taken from FragmentGetContextFix along with the wrapper; when true, getContext still
         * returns the wrapper after the base context becomes null.
         */
        public boolean hasContext;
        /**
         * Flips to true on the first injectDependencies call, before any field is filled.
         */
        public boolean injected2= false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection, and both steps are guarded, so calling them
        // from either overload, or from both, does the work only once.
        ensureComponentManager();
        injectDependencies();
        }

        @Override
        public final void onAttach(Activity activity) {
        super.onAttach(activity);
                // False only when a manager already exists and findActivity of it is not this activity.
                // checkState then receives false with the message.
                boolean isValid = (componentManager8 == null)
        || (FragmentComponentManager.findActivity(componentManager8) == activity);
                Preconditions.checkState(isValid, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
        }

        @Override
        public final Context getContext() {
                // Before the first attach the base context is null and hasContext is false, so
                // this returns null without building a wrapper.
                if(super.getContext() == null && !hasContext) return null;
                ensureComponentManager();
                return componentManager8;
                }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // The clone wraps the inflater's own context in a new wrapper, not
                // componentManager8, tying inflated views to this fragment.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
                }

        // Injects the singleton-scoped dependencies once.
        @Override
        public final void injectDependencies() {
                if(!injected2) {
                // Marked before the lookups, so a throwing cast or provider leaves the flag set
                // and no retry happens on a later attach.
                injected2 = true;
                // generatedComponent() must yield the FragmentComponent and this must be a
                // HarvestFilterFragment, or the casts throw.
                FragmentComponent component = (FragmentComponent) generatedComponent();
                HarvestFilterFragment fragment = (HarvestFilterFragment) this;
                AppComponent2 singletonComponent = component.singletonComponent;
                // Some providers are read twice: dataSyncService fills both dataSyncService and
                // syncService, gameCheckService fills deviceService and gameCheckService, and
                // utilities fills utilities and licenseUtils; whether each pair holds one instance
                // depends on the provider's scope.
                fragment.dataSyncService = (SyncService) singletonComponent.dataSyncService.get();
                fragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
                fragment.apiService = (ApiClientFactory) singletonComponent.apiService.get();
                // Field and provider names do not line up here: licenseService comes from
                // cacheManager, settingsService from liveTrackingService, and keyDateService from
                // feedbackService.
                fragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
                fragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
                fragment.biometricService = (BiometricService) singletonComponent.notificationService.get();
                fragment.deviceService = (GameCheckService) singletonComponent.gameCheckService.get();
                fragment.settingsService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
                fragment.utilities = (LicenseUtils) singletonComponent.utilities.get();
                // openRealm() is a direct call, not a provider get(), and it is called again for
                // unscopedDependency below, so the two fields come from separate calls.
                fragment.realmManager = singletonComponent.openRealm();
                fragment.brazeManager = (TealiumHelper) singletonComponent.tealiumHelper.get();
                fragment.brazeHelper = (BrazeTracker) singletonComponent.brazeHelper.get();
                fragment.syncService = (SyncService) singletonComponent.dataSyncService.get();
                fragment.keyDateService = (KeyDateService) singletonComponent.feedbackService.get();
                fragment.gameCheckService = (GameCheckService) singletonComponent.gameCheckService.get();
                fragment.licenseUtils = (LicenseUtils) singletonComponent.utilities.get();
                fragment.unscopedDependency = singletonComponent.openRealm();
                fragment.harvestReportHelper = (HarvestReportHelper) singletonComponent.reportService.get();
                }
                }

        public final void ensureComponentManager() {
                if(componentManager8 == null) {
                componentManager8 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                // Read from the base context when the wrapper is built and not refreshed
                // afterwards.
                hasContext=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                }
        }
