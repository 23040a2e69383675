/*
 * Binds a fragment to its dependency graph. On attach it wraps the host context once in a
 * fragment-linked ContextWrapper, then copies services from the app-wide component into the
 * WmaEventsFragment's fields. The fields componentContext, hasParentContext and injected hold the
 * shared state. getContext builds the wrapper on demand, and injectDependencies acts only on its
 * first call. The layout inflater is cloned so inflated views also see a fragment-linked context.
 */
package app.checkin;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks4.AppComponent2;
import app.callbacks4.FragmentComponent;

import app.ui2.BaseInjectedFragment;

import app.analytics.BrazeTracker;

import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.BiometricService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPreferenceFragment extends BaseInjectedFragment {
    /**
     * Created once by ensureComponentManager and never reset, so it keeps the base context of the
     * first attach.
     */
    @org.jetbrains.annotations.Nullable
    public ContextWrapper componentContext;
    /**
     * When true, getContext returns the wrapper even after the base context has become null.
     */
    public boolean hasParentContext;
    /**
     * Makes injectDependencies act once, although both onAttach overloads call it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Wrapping precedes injection; on a repeat attach both steps return at once because their
        // fields are already set.
        this.ensureComponentManager();
        this.injectDependencies();
    }

    /**
     * Older Activity overload. The check refuses a different activity, because the existing
     * wrapper would otherwise be kept.
     */
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper current = this.componentContext;
        // The condition holds only when no wrapper exists yet or findActivity of the existing one is this
        // activity.
        Preconditions.checkState(current == null || FragmentComponentManager.findActivity(current) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.injectDependencies();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Example: before any attach, a null base context with hasParentContext false gives null.
        // Afterwards, with hasParentContext true, the wrapper is returned even when detached.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentContext;
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone resolve a context linked to this fragment.
        return inflater.cloneInContext((Context) (FragmentComponentManager.createContextWrapper(inflater, this)));
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper; later calls keep it.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Taken from the same base context and consulted by getContext when the base context
            // is null.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectDependencies() {
        if (!this.injected) {
            // Set before the lookups, so any later call returns at once.
            this.injected = true;
            // These casts hold only for a WmaEventsFragment whose component is a CheckInInjector5 and a
            // FragmentComponent.
            CheckInInjector5 injector = (CheckInInjector5) this.generatedComponent();
            BaseInjectedFragment fragment = (WmaEventsFragment) this;
            AppComponent2 appComponent = ((FragmentComponent) injector).singletonComponent;
            SyncService syncService = (SyncService) appComponent.dataSyncService.get();
            // The fields set here differ in name from the other fragment bases, but each value is
            // read from a singleton component field with one get() call.
            fragment.dataManager = (AppDataManager) appComponent.dataManager.get();
            ApiClientFactory apiService = (ApiClientFactory) appComponent.apiService.get();
            LicenseService userSession = (LicenseService) appComponent.cacheManager.get();
            fragment.coreService = (EncryptionService) appComponent.encryptionService.get();
            fragment.biometricService = (BiometricService) appComponent.notificationService.get();
            fragment.prefs = (LicenseUtils) appComponent.utilities.get();
            // Because of the guard, openRealm runs once per fragment instance.
            fragment.sessionService = appComponent.openRealm();
            fragment.repository = (BrazeTracker) appComponent.brazeHelper.get();
        }
    }
}
