package app.callbacks4;

import dagger.hilt.internal.GeneratedComponent;
import app.inject.RetainedProviders;
import app.providers.InstanceProvider;
import app.retained.RetainedFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * Holds the app component and one lazy provider, which is built once in the constructor.
 */
public final class ActivityRetainedComponent implements
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final AppComponent singletonComponent;
    public final InstanceProvider lazyProvider;

    public ActivityRetainedComponent(
        AppComponent singletonComponent) {
        this.singletonComponent =
            singletonComponent;
        // RetainedFactory(6) is wrapped once here, so every use of lazyProvider goes through this
        // same wrapper.
        this.lazyProvider = RetainedProviders.of(new RetainedFactory(6));
    }

    }
