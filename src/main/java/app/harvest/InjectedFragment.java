/*
 * Hilt-style injection base for a fragment that must be a DetailFragment, with the injected fields
 * declared on BaseInjectedFragment. Attach builds a context wrapper bound to this fragment once,
 * stores it in componentManager3, and then fills the fields once from the singleton component.
 * getContext hands out that stored wrapper in place of the raw host context, and
 * onGetLayoutInflater wraps each inflater it returns.
 */
package app.harvest;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks4.FragmentComponent;
import app.callbacks4.AppComponent2;
import app.analytics.BrazeTracker;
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

public abstract class InjectedFragment extends BaseInjectedFragment {

    /**
     * Flipped to true before the first field is set; later attaches see it and leave the fields as
     * they are.
     */
    public boolean injectionDone=false;
    /**
     * Fixed at wrapper creation from the Hilt flag for the host context; true keeps getContext
     * returning componentManager3 after the host context goes away.
     */
    public boolean contextInjected;
    public ContextWrapper componentManager3;

    /**
     * Final, so the order of base attach, then wrapper, then injection holds, and a subclass can
     * neither skip nor reorder these steps.
     */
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
        boolean attachedToSameActivity=componentManager3 == null||FragmentComponentManager.findActivity(componentManager3) == activity;
        // A re-attach to the same activity the stored wrapper reports passes; any other activity
        // makes checkState throw IllegalStateException.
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
        return componentManager3;
    }

    /**
     * Reads the singleton component through the generated component and writes services into
     * fields through a DetailFragment view of this, so a subclass of any other type throws
     * ClassCastException on first attach.
     */
    @Override
    public final void injectDependencies() {
        if (!injectionDone) {
            injectionDone = true;
            // The generated component must also be a FragmentComponent, since the same object is cast
            // to both.
            GeneratedFragmentComponent generatedFragmentComponent = (GeneratedFragmentComponent) getGeneratedComponent();
            BaseInjectedFragment baseInjectedFragment = (DetailFragment) this;
            FragmentComponent appComponent = (FragmentComponent) generatedFragmentComponent;
            AppComponent2 singletonComponent = appComponent.singletonComponent;
            SyncService syncService = (SyncService) singletonComponent.dataSyncService.get();
            baseInjectedFragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
            ApiClientFactory apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
            baseInjectedFragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
            baseInjectedFragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
            baseInjectedFragment.biometricService = (BiometricService) singletonComponent.notificationService.get();
            baseInjectedFragment.licenseUtils = (LicenseUtils) singletonComponent.utilities.get();
            // This field is set from a method call on the singleton component rather than from a
            // provider's get().
            baseInjectedFragment.realm = singletonComponent.openRealm();
            baseInjectedFragment.brazeTracker = (BrazeTracker) singletonComponent.brazeHelper.get();
        }
    }

    /**
     * Builds componentManager3 and reads the flag only when no wrapper exists yet, both from
     * super.getContext(); the first call therefore needs an attached host, and repeat calls do
     * nothing.
     */
    public final void initComponentManager() {
        if (componentManager3 == null) {
            componentManager3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * A new wrapper is built on each call around the base inflater, and the returned clone
     * inflates views with that fragment-bound context.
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
