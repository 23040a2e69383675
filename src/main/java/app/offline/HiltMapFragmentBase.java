/*
 * Gives PortalItemsFragment the same Hilt attach and context handling as the page base: both
 * onAttach variants build the component context wrapper before injecting, and getContext and
 * onGetLayoutInflater expose the wrapped context. Injection runs once, first delegating to
 * PageFragment's own injectDependencies for the shared page services and then adding the fragment
 * component, the WorkManager and the offline map DAO.
 */
package app.offline;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks4.AppComponent2;
import app.callbacks4.FragmentComponent;
import app.db.OfflineMapDao;
import androidx.work.WorkManager;
import app.ui2.PageFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltMapFragmentBase extends PageFragment {

    public ContextWrapper get;

    public boolean contextReady;

    public boolean injected;


    public HiltMapFragmentBase() {
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.get;
        boolean sameActivity = true;
        if(componentContext != null) {
            Activity attached = (Activity) FragmentComponentManager.findActivity(componentContext);
            // The activity behind the existing wrapper must be the same object that is attaching
            // now; a different one makes the checkState call below throw.
            sameActivity = attached == activity;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.injectDependencies();
    }

    @Override
    public final Context getContext() {
        // Once detached, the wrapper is returned only when contextReady was set true from the
        // first context; otherwise null is returned.
        if(super.getContext() != null || this.contextReady) {
            this.ensureComponentManager();
            return get;
        } else {
            return null;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper tied to this fragment, so inflated views see the
        // component-aware context.
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    // Field injection from the generated component, done only once
    @Override
    public final void injectDependencies() {
        if(!this.injected) {
            // Setting the flag first makes any second call, from either onAttach, a no-op.
            this.injected = true;
            OfflineInjector2 entryPoint = (OfflineInjector2) generatedComponent();
            // Only PortalItemsFragment can use this base; another subclass would fail this cast.
            PortalItemsFragment fragment = (PortalItemsFragment) this;
            FragmentComponent component = (FragmentComponent) entryPoint;
            AppComponent2 singleton = component.singletonComponent;
            // The services of every page come from PageFragment's own injection.
            super.injectDependencies();
            // dependencyHolder is the fragment component, while every other field comes from the
            // singleton component.
            fragment.dependencyHolder = component;
            // Both providers hand back untyped values, so each result is cast to its field type.
            fragment.workManager = (WorkManager) singleton.workManager.get();
            fragment.offlineMapDao = (OfflineMapDao) singleton.offlineMapDao.get();
        }

    }

    public final void ensureComponentManager() {
        // Created once, lazily. contextReady keeps the FragmentGetContextFix.isFragmentGetContextFixDisabled result for the first context and is
        // never updated afterwards.
        if(this.get == null) {
            // super.getContext() is used on purpose: this class's getContext calls back into this
            // method.
            this.get = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}
