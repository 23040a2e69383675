/*
 * Base fragment that ties Hilt injection to the attach lifecycle. Both onAttach overloads first
 * build a ContextWrapper bound to this fragment, then run a one-time field injection into a
 * HarvestFilterBottomSheet. getContext hands out that wrapper instead of the host context, and
 * onGetLayoutInflater clones the inflater into a new wrapped context. The wrapper and the injected
 * flag are per-instance state that is set once and never cleared, so a later attach to a different
 * activity fails the state check.
 */
package app.harvest2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui2.BaseInjectedFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics.BrazeTracker;
import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.utilities.LicenseUtils;

import app.callbacks4.AppComponent2;
import app.callbacks4.FragmentComponent;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentCore extends BaseInjectedFragment
{
    /**
     * Null until ensureComponentManager first runs; from then on it is the context that getContext
     * returns.
     */
    public ContextWrapper componentManager7;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the base context has gone null.
     */
    public boolean hasContext;
    /**
     * Keeps injectDependencies from assigning fields more than once.
     */
    public boolean injected= false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both calls are guarded, so reaching them from either overload, or from both, does the
        // work only once.
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // False only when a manager already exists and findActivity of it is not this activity.
        boolean isValid = (componentManager7 == null)
                || (FragmentComponentManager.findActivity(componentManager7) == activity);
        Preconditions.checkState(isValid, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and hasContext is still false, so this
        // returns null without building a wrapper.
        if(super.getContext() == null && !hasContext) return null;
        ensureComponentManager();
        return componentManager7;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gets its own new wrapper around the inflater's context, not componentManager7,
        // so inflated views get a context tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Injects the singleton-scoped dependencies once.
    @Override
    public final void injectDependencies() {
        if(!injected) {
            // Set before any lookup, so if a cast or provider throws, the flag stays set and a
            // later attach does not retry.
            injected = true;
            // generatedComponent() must yield the FragmentComponent and this must be the
            // HarvestFilterBottomSheet, or the casts throw.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            HarvestFilterBottomSheet fragment = (HarvestFilterBottomSheet) this;
            AppComponent2 singletonComponent = component.singletonComponent;
            // Field and provider names differ in places: biometricService is filled from
            // notificationService, and prefs from utilities.
            fragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
            fragment.coreService = (EncryptionService) singletonComponent.encryptionService.get();
            fragment.apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
            fragment.biometricService = (BiometricService) singletonComponent.notificationService.get();
            fragment.prefs = (LicenseUtils) singletonComponent.utilities.get();
            // Filled by a direct openRealm() call rather than a provider's get().
            fragment.sessionService = singletonComponent.openRealm();
            fragment.repository = (BrazeTracker) singletonComponent.brazeHelper.get();
        }
    }

    public final void ensureComponentManager() {
        if(componentManager7 == null) {
            componentManager7 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the base context only when the wrapper is created; later context changes
            // do not update it.
            hasContext=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
