/*
 * Hooks the PDF viewer fragment into Hilt and, on its first attach, fills twelve BasePdfFragment
 * fields from the singleton component, including a realm opened for this instance. The attach
 * callbacks build the context wrapper first and then inject. getContext and onGetLayoutInflater
 * return contexts wrapped around this fragment. The wrapper and the injected flag are both set
 * once per instance, so repeated attach calls leave the fields as they were first filled.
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
import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.GameCheckService;
import com.talderix.gooutdoors.services.KeyDateService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectablePdfActivity extends BasePdfFragment {
    public ContextWrapper componentManager;
    public boolean hasContext;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A wrapper already exists only on a re-attach. Its activity must then be the same
        // instance passed in, or checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // When both attach overloads fire for one attach, the second run of these two calls is a
        // no-op because of their guards.
        injectDependencies();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while no host context exists unless hasContext was set true. In that case
        // the wrapper from the earlier attach is returned even after detach.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone bound to a wrapper built from the framework inflater
        // and this fragment, so inflated views get the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectDependencies() {
        if (this.injected) {
            return;
        }
        // Set first, so the lookups run at most once per instance, even if one of them throws.
        this.injected = true;

        UiInjector5 entryPoint = (UiInjector5) generatedComponent();
        // The cast requires the concrete class to be PdfViewerFragment. Any other subclass throws
        // ClassCastException.
        BasePdfFragment fragment = (PdfViewerFragment) this;
        AppComponent2 singletonComponent = ((FragmentComponent) entryPoint).singletonComponent;
        fragment.syncService = (SyncService) singletonComponent.dataSyncService.get();
        fragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
        fragment.apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
        // Several providers are named differently from the fields they fill: cacheManager fills
        // licenseService, notificationService fills biometricService, liveTrackingService fills
        // offlineWmaSyncService and brazeHelper fills brazeTracker.
        fragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
        fragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
        fragment.biometricService = (BiometricService) singletonComponent.notificationService.get();
        KeyDateService keyDateService = (KeyDateService) singletonComponent.feedbackService.get();
        fragment.gameCheckService = (GameCheckService) singletonComponent.gameCheckService.get();
        fragment.offlineWmaSyncService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
        fragment.licenseUtils = (LicenseUtils) singletonComponent.utilities.get();
        // realm is the one field filled by calling openRealm() instead of a provider's get(), so
        // each new fragment instance makes its own call.
        fragment.realm = singletonComponent.openRealm();
        fragment.tealiumHelper = (TealiumHelper) singletonComponent.tealiumHelper.get();
        fragment.brazeTracker = (BrazeTracker) singletonComponent.brazeHelper.get();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasContext is recorded once, alongside the wrapper, and decides later whether
            // getContext may return the wrapper without a host context.
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
