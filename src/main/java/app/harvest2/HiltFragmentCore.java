package app.harvest2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui2.BaseInjectedFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talderix.gooutdoors.services.AppStateService;
import com.talderix.gooutdoors.services.DataService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.services.UserService;
import com.talderix.gooutdoors.utilities.LicenseUtils;

import di.AppSingletonComponent;
import app.callbacks4.FragmentComponent;

import storage.AppDatabase;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Builds its context wrapper lazily and injects dependencies once, whichever onAttach overload
 * runs first.
 */
public abstract class HiltFragmentCore extends BaseInjectedFragment
{
    public ContextWrapper componentManager7;
    public boolean hasContext;
    public boolean injected= false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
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
        // Null only when the base context is gone and hasContext was false when the manager was
        // built.
        if(super.getContext() == null && !hasContext) return null;
        ensureComponentManager();
        return componentManager7;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context made from this inflater and fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Injects the singleton-scoped dependencies once.
    @Override
    public final void injectDependencies() {
        if(!injected) {
            // Set before any provider runs, so an exception below still marks injection as done
            // and it is not retried.
            injected = true;
            // generatedComponent() must yield a FragmentComponent and this must be a
            // CoreInjectedFragment, or the casts throw.
            BirdTrialFragment component = (BirdTrialFragment) generatedComponent();
            BaseInjectedFragment fragment = (CoreInjectedFragment) this;
            AppSingletonComponent singletonComponent = ((FragmentComponent) component).singletonComponent;
            LicenseService licenseService = (LicenseService) singletonComponent.cacheManager.get();
            fragment.userService = (UserService) singletonComponent.userServiceProvider.get();
            AppStateService appStateService = (AppStateService) singletonComponent.appStateServiceProvider.get();
            fragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
            fragment.syncService = (SyncService) singletonComponent.dataSyncService.get();
            fragment.dataService = (DataService) singletonComponent.dataServiceProvider.get();
            fragment.licenseUtils = (LicenseUtils) singletonComponent.utilities.get();
            // Called directly on the component rather than through a provider.
            fragment.unscopedDependency = singletonComponent.openRealm();
            fragment.appDatabase = (AppDatabase) singletonComponent.appDatabaseProvider.get();
        }
    }

    public final void ensureComponentManager() {
        if(componentManager7 == null) {
            componentManager7 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only when the manager is first created. Later context changes do not update
            // it.
            hasContext=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
