/*
 * Fragment base, built on BaseFragment, that wraps its host context with Hilt's
 * FragmentComponentManager and fills the service fields of its UpdateDialogFragment subclass. Each
 * onAttach overload ensures the wrapper exists and then injects, which takes effect only once per
 * instance. getContext returns the wrapper, and the layout inflater is cloned over a new wrapper,
 * so lookups resolve through the fragment. Injection casts this to UpdateDialogFragment, so that
 * is the only subclass it supports.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks4.FragmentComponent;
import app.callbacks4.AppComponent2;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltViewFragment extends BaseFragment {
    /**
     * Created once from the raw host context and returned from getContext afterward.
     */
    public FragmentContextWrapper componentManager24;

    /**
     * Taken from the host context when the wrapper is made; when true, getContext keeps returning
     * the wrapper after the host context goes null.
     */
    public boolean needsContextRefresh;

    /**
     * Set on the first injection so that later attaches leave the fields as they are.
     */
    public boolean injected17 = false;

    public HiltViewFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Captured before ensureComponentManager, so a first attach finds it null and passes the
        // check.
        FragmentContextWrapper contextWrapper = this.componentManager24;
        boolean sameActivity = false;
        // Passes if no wrapper exists yet or the wrapper's activity is the one now attaching; any
        // other activity fails the check.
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
        // Null when the host context is gone and the flag is off, instead of handing out the
        // wrapper from an earlier attach.
        if (super.getContext() == null && !this.needsContextRefresh) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager24;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built per call from the same factory as the field, so inflated views
        // resolve through this fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void injectDependencies() {
        // Body runs once; the flag is set before the lookups, so a failure is not retried later.
        if (!this.injected17) {
            this.injected17 = true;
            // The generated component must be both IncludedBinding and FragmentComponent for the
            // two casts to succeed.
            IncludedBinding binding = (IncludedBinding) generatedComponent();
            UpdateDialogFragment typedFragment = (UpdateDialogFragment) this;

            AppComponent2 singletonComponent = ((FragmentComponent) binding).singletonComponent;

            // A provider returning a type other than the field's makes the cast fail here.
            typedFragment.dataSyncService = (SyncService) singletonComponent.dataSyncService.get();
            typedFragment.dataManager = (AppDataManager) singletonComponent.dataManager.get();
            // Resolved from the component but not stored on this fragment
            ApiClientFactory apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
            typedFragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
            typedFragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
            // Also fetched and not stored, so the provider still runs although the fragment keeps
            // no reference.
            BiometricService biometricService = (BiometricService) singletonComponent.notificationService.get();
            typedFragment.settingsService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
            typedFragment.utilities = (LicenseUtils) singletonComponent.utilities.get();
            // Set by a method call on the singleton component, not through a provider.
            typedFragment.realmManager = singletonComponent.openRealm();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager24 == null) {
            // Uses super.getContext, since this class's getContext calls this method and would
            // recurse.
            Context context = super.getContext();
            // Relies on the factory returning a FragmentContextWrapper for the cast.
            componentManager24 = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            needsContextRefresh = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
