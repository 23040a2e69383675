/*
 * Gives the activity its Hilt activity component. A context-available listener calls inject()
 * before onCreate, and inject() builds the component through the lazily created
 * ActivityComponentManager. onCreate then takes the SavedStateHandleHolder from that same manager,
 * and onDestroy clears it. componentManager() is the only place in this class that makes the
 * manager; generatedComponent() and initSavedStateHandleHolder() both reach it through there.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks4.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Injection base for MainActivity. Its component is the activity component, through which the
 * Hilt fragments it hosts reach theirs. MainActivity has no injected fields (its services come
 * from the singleton graph), so inject() only builds the component.
 */
public abstract class InjectableMainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until onCreate, and it stays null when the application is not a
     * GeneratedComponentManager, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the unlocked first read in componentManager() sees a manager that another thread
     * published fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject() so a repeated context-available callback does not run it twice.
     */
    public boolean injected = false;

    public InjectableMainActivity() {
        super();
        // Injection runs as soon as the activity has a context, before onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final void initSavedStateHandleHolder() {
        // Without a Hilt application the holder is never fetched and stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras; a valid one keeps
            // what it has.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder skipped the fetch or onCreate never ran.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Reading the component forces componentManager() to build it; the cast throws
            // ClassCastException if the component is not an ActivityInjector.
            ActivityInjector injector = (ActivityInjector) generatedComponent();
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
