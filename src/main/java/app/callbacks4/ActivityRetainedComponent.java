/*
 * Acts as the activity-retained Dagger Hilt component. It keeps the app-level AppComponent2 and is
 * the second argument to every ViewModelComponent it builds, so all activity components made from
 * it share one memoized lifecycle. Callers get an ActivityComponentBuilder, may pass it the
 * activity, then call build().
 */
package app.callbacks4;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds the app component and one lazy provider (the retained lifecycle), which is built once in
 * the constructor. Its builder makes the activity component (ViewModelComponent).
 */
public final class ActivityRetainedComponent implements
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent {

    /**
     * Self reference handed to each ViewModelComponent that activityComponentBuilder builds.
     */
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final AppComponent2 singletonComponent;
    public final Provider<ActivityRetainedLifecycle> lazyProvider;

    public ActivityRetainedComponent(
        AppComponent2 singletonComponent) {
        this.singletonComponent =
            singletonComponent;
        // The lifecycle provider is wrapped once here, so every use of lazyProvider goes through this
        // same wrapper.
        this.lazyProvider = DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
            @Override
            public ActivityRetainedLifecycle get() {
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        });
    }

    /**
     * Returns a new builder on every call. The builder holds no state of its own, so build() can
     * be called repeatedly and each call yields a separate ViewModelComponent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is only checked for null and then discarded. A null activity throws
                // NullPointerException here, before build() is reached.
                Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelComponent(singletonComponent, activityRetainedComponent);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The first call runs the lifecycle factory through DoubleCheck, and every later call
        // returns that same lifecycle object.
        return lazyProvider.get();
    }
}
