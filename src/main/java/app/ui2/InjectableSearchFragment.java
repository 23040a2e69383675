/*
 * Hooks the PDF search results sheet into Hilt and fills six of its BaseInjectedFragment fields
 * from the singleton component on the first attach. As in the other injectable fragments, each
 * attach builds the context wrapper first and then injects. getContext and the inflater return
 * wrapped contexts. The injected flag stops a second attach from replacing the fields.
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
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import app.analytics.BrazeTracker;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableSearchFragment extends BaseInjectedFragment {
    public ContextWrapper componentManager;
    public boolean hasContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // On re-attach the existing wrapper's activity must be the one passed in, or checkState
        // throws IllegalStateException. The first attach always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // A second pass through these calls, from the other attach overload, does nothing because
        // of their guards.
        injectDependencies();
    }

    @Override
    public final Context getContext() {
        // Null only when there is no host context and hasContext is false. Otherwise the wrapper
        // is returned, built now if still missing.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a cloned inflater whose context wraps the framework inflater and this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectDependencies() {
        if (this.injected) {
            return;
        }
        // Set before the lookups, so they run at most once per instance even when one of them
        // throws.
        this.injected = true;
        UiInjector7 pdfSearchResultsSheet_GeneratedInjector = (UiInjector7) generatedComponent();
        // The cast requires the concrete class to be PdfSearchResultsSheet, or it throws
        // ClassCastException.
        BaseInjectedFragment pdfSearchResultsSheet = (PdfSearchResultsSheet) this;
        AppComponent2 singletonComponent = ((FragmentComponent) pdfSearchResultsSheet_GeneratedInjector).singletonComponent;
        SyncService syncService = (SyncService) singletonComponent.dataSyncService.get();
        pdfSearchResultsSheet.dataManager = (AppDataManager) singletonComponent.dataManager.get();
        ApiClientFactory apiClientFactory = (ApiClientFactory) singletonComponent.apiService.get();
        LicenseService licenseService = (LicenseService) singletonComponent.cacheManager.get();
        // Field names here do not match the types they hold: coreService gets the
        // EncryptionService, prefs the LicenseUtils, sessionService the result of openRealm() and
        // repository the BrazeTracker.
        pdfSearchResultsSheet.coreService = (EncryptionService) singletonComponent.encryptionService.get();
        pdfSearchResultsSheet.biometricService = (BiometricService) singletonComponent.notificationService.get();
        pdfSearchResultsSheet.prefs = (LicenseUtils) singletonComponent.utilities.get();
        pdfSearchResultsSheet.sessionService = singletonComponent.openRealm();
        pdfSearchResultsSheet.repository = (BrazeTracker) singletonComponent.brazeHelper.get();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
