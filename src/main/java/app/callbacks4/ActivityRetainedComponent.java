package app.callbacks4;

import app.generated.GeneratedComponentMarker;
import app.inject.RetainedProviders;
import app.providers.InstanceProvider;
import app.retained.RetainedFactory;

/**
 * Holds the app component and one lazy provider, which is built once in the constructor.
 */
public final class ActivityRetainedComponent implements
        dagger.hilt.android.internal.managers.a_2,
    dagger.hilt.android.internal.managers.f_2,
        GeneratedComponentMarker {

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
