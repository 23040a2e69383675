/*
 * Attaches a fragment to a Hilt fragment component and fills its data manager once, on the first
 * attach. Both attach callbacks first build the context wrapper kept in componentManager, then
 * call inject, which gets the component through generatedComponent and copies one singleton into
 * the fragment. getContext and the layout inflater hand out wrapped contexts in place of the
 * host's plain one. The component holder is created at most once, even across threads, through a
 * volatile field and a lock.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks4.FragmentComponent;
import com.talderix.gooutdoors.services.AppDataManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.fragment.app.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableComponentActivity extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a holder that another thread
     * has fully published.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean hasContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // On the first attach componentManager is null and the check passes. On a later attach the
        // wrapper's activity must be this same activity instance, or checkState throws
        // IllegalStateException with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads can run during one attach. The null check in
        // ensureComponentManager and the injected flag make the second pass do nothing.
        ensureComponentManager();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the holder exists, and the
        // inner test stops two threads that both saw null from creating two holders.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and hasContext is false. When the flag
        // is true, the wrapper built earlier keeps being returned after detach.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models for this fragment go through DefaultViewModelFactories, which receives the
        // framework's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the lookups, so a later call returns at once even if the first
        // lookup threw.
        this.injected = true;
        // The casts need this object to be an OnboardingFragment and the component to be a
        // FragmentComponent. Any other subclass fails with ClassCastException.
        UiInjector3 entryPoint = (UiInjector3) generatedComponent();
        ((OnboardingFragment) this).dataManager = (AppDataManager) ((FragmentComponent) entryPoint).singletonComponent.dataManager.get();
    }
}
