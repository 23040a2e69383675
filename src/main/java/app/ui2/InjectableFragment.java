/*
 * Gives the list fragment a Hilt-wrapped context and copies six singleton services into its
 * BaseFragment fields when it first attaches. Each attach callback runs ensureComponentManager
 * before injectDependencies, so the wrapper exists before the component is requested. Later calls
 * to getContext and onGetLayoutInflater hand out wrapped contexts, and the injected flag keeps the
 * copy from running twice.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks4.FragmentComponent;
import app.callbacks4.AppComponent2;
import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Injection base for PageListFragment. It wraps the fragment's context and fills the
 * BaseFragment fields from the singleton component on first attach.
 */
public abstract class InjectableFragment extends BaseFragment {
    public ContextWrapper componentManager;
    public boolean hasContext;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // The first attach passes because no wrapper exists yet. A re-attach to a different
        // activity instance makes checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectDependencies();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // This is null only when the fragment has no host context and hasContext is false. With
        // the flag set, getContext keeps returning the earlier wrapper after detach.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the framework inflater around a wrapper built from that inflater and
        // this fragment. Views inflated through it therefore see a wrapped context, which is a
        // different object from componentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectDependencies() {
        if (this.injected) {
            return;
        }
        // Marked before any provider is read, so a second attach never repeats the lookups, even
        // when the first one threw.
        this.injected = true;

        UiInjector4 entryPoint = (UiInjector4) generatedComponent();
        // The cast succeeds only when the concrete class is a PageListFragment. Any other subclass
        // throws ClassCastException here.
        BaseFragment fragment = (PageListFragment) this;
        AppComponent2 singletonComponent = ((FragmentComponent) entryPoint).singletonComponent;
        fragment.dataSyncService = (SyncService) singletonComponent.dataSyncService.get();
        fragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
        ApiClientFactory apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
        // Field and provider names differ here. licenseService is filled from cacheManager, and
        // settingsService, below, from liveTrackingService.
        fragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
        fragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
        BiometricService biometricService = (BiometricService) singletonComponent.notificationService.get();
        fragment.settingsService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
        fragment.utilities = (LicenseUtils) singletonComponent.utilities.get();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is stored once, together with the wrapper. getContext later reads it to
            // choose between null and the old wrapper.
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
