package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks4.AppComponent;
import com.talderix.gooutdoors.services.AppDataManager;
import common.SharedUtils;
import components.GeneratedComponentProvider;
import dialogs.CompositeQuestionBottomSheetDialog;
import viewmodels.ViewModelFactories;

/**
 * Injection base for OnboardingFragment. Besides wrapping the context, it lazily builds its own
 * generated component.
 */
public abstract class InjectableComponentActivity extends CompositeQuestionBottomSheetDialog implements GeneratedComponentProvider {
    public dagger.hilt.android.internal.managers.i componentManager;
    public volatile dagger.hilt.android.internal.managers.g_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean hasContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.i contextWrapper = this.componentManager;
        // The check passes on the first attach, when no wrapper exists yet. A later attach must
        // resolve the wrapper to this same activity.
        com.bumptech.glide.d_2.f(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentHolder is volatile, so a racing thread either sees the
        // finished holder or waits on componentLock and finds it set. Only one holder is ever
        // created.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.componentHolder.b();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final androidx.lifecycle.m0_2 getDefaultViewModelProviderFactory() {
        // View models for this fragment go through ViewModelFactories, which receives the
        // framework's default factory.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i(inflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.i(super.getContext(), this);
            this.hasContext = SharedUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Guards against injecting twice when both onAttach overloads run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Only dataManager is injected, and the cast below fails unless this is an
        // OnboardingFragment.
        AppEntryPoint entryPoint = (AppEntryPoint) generatedComponent();
        ((OnboardingFragment) this).dataManager = (AppDataManager) ((AppComponent) entryPoint).singletonComponent.dataManager.get();
    }
}
