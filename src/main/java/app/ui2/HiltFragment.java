/*
 * Fragment base that wraps its host context in a Hilt context wrapper and fills the service fields
 * of its CustomerLookupDialog subclass. Either onAttach overload first makes sure the wrapper
 * exists and then runs injection, which happens at most once per instance. getContext returns the
 * wrapper, and onGetLayoutInflater clones the inflater over a fresh wrapper, so views inflated
 * here resolve through the fragment. Injection casts this to CustomerLookupDialog, so that class
 * is the only subclass this base can serve.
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
import app.callbacks4.DialogHelper;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.KeyDateService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SupportService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltFragment extends PageFragment {
    /**
     * Created once by ensureComponentManager from the raw host context and returned by getContext
     * from then on.
     */
    public FragmentContextWrapper componentManager12;

    /**
     * Read when the wrapper is created; when true, getContext keeps returning the wrapper even
     * after the host context has gone null.
     */
    public boolean needsContextRefresh;

    /**
     * Guards injectDependencies so that the fields are set on the first attach only, even if
     * onAttach runs again.
     */
    public boolean injected6 = false;

    public HiltFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, and both overloads keep that order.
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentManager runs, so a first attach sees null here.
        FragmentContextWrapper contextWrapper = this.componentManager12;
        boolean sameActivity = false;
        // Passes on a first attach, or on a repeat attach to the same activity; reattaching to a
        // different activity fails the check.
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
        // With no host context and the flag off, this returns null instead of the wrapper made for
        // an earlier context.
        if (super.getContext() == null && !this.needsContextRefresh) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager12;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps this inflater in a new wrapper tied to this fragment, so views inflated
        // through it get this fragment's wrapper as their context.
        return localInflater.cloneInContext(new FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final void injectDependencies() {
        // The flag is set before any lookup, so an exception partway through leaves the remaining
        // fields unset and is not retried on a later attach.
        if (!this.injected6) {
            this.injected6 = true;
            // generatedComponent must return an object that is both UiInjector2 and
            // FragmentComponent, since it is cast to each.
            UiInjector2 hostComponent = (UiInjector2) generatedComponent();
            CustomerLookupDialog typedDialog = (CustomerLookupDialog) this;

            FragmentComponent component = (FragmentComponent) hostComponent;

            // Every field except providerK comes from this singleton component, which holds the
            // providers and the method call used below.
            AppComponent2 singletonComponent = component.singletonComponent;

            // Each cast names the type the field needs, so a provider yielding another type fails
            // right here with ClassCastException.
            typedDialog.syncService = (SyncService) singletonComponent.dataSyncService.get();
            typedDialog.appDataManager = (AppDataManager) singletonComponent.dataManager.get();
            typedDialog.apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
            typedDialog.licenseService = (LicenseService) singletonComponent.cacheManager.get();
            typedDialog.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
            typedDialog.biometricService = (BiometricService) singletonComponent.notificationService.get();
            // Resolved from the component but not stored on this fragment
            KeyDateService keyDateService = (KeyDateService) singletonComponent.feedbackService.get();
            typedDialog.supportService = (SupportService) singletonComponent.supportService.get();
            typedDialog.offlineWmaSyncService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
            typedDialog.licenseUtils = (LicenseUtils) singletonComponent.utilities.get();
            // This field is set by a method call on the singleton component rather than through a
            // provider.
            typedDialog.realm = singletonComponent.openRealm();
            typedDialog.tealiumHelper = (TealiumHelper) singletonComponent.tealiumHelper.get();
            typedDialog.brazeTracker = (BrazeTracker) singletonComponent.brazeHelper.get();
            // The one binding taken from the fragment component itself rather than from its
            // singleton parent.
            typedDialog.providerK = (DialogHelper) component.providerK.get();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager12 == null) {
            // Uses super.getContext because this class's own getContext calls back into this
            // method, which would make the lookup recurse.
            Context context = super.getContext();
            componentManager12 = new FragmentContextWrapper(context, this);
            // Read from the same host context as the wrapper and set only here, so it never
            // changes after the first call.
            needsContextRefresh = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
