/*
 * Acts as the fragment-level Dagger Hilt component, built by ViewModelComponent's fragment
 * builder. It implements the app's many fragment injector interfaces plus Hilt's fragment entry
 * point. It keeps the app-level AppComponent2 and the activity-level ViewModelComponent that built
 * it, and the constructor creates its eleven memoized providers, each pointing back at this
 * component. View-model factory requests are passed up to the activity-level component, so
 * fragments and their activity share one list of allowed view models.
 */
package app.callbacks4;

import app.ui2.FormEvent;
import app.ui2.FormState;
import app.ui2.FragmentHost;
import app.ui2.FragmentHost2;
import app.ui2.FragmentHost3;
import app.ui2.FragmentHost4;
import app.ui2.IncludedBinding;
import app.ui2.UiInjector;
import app.ui2.UiInjector10;
import app.ui2.UiInjector2;
import app.ui2.UiInjector3;
import app.ui2.UiInjector4;
import app.ui2.UiInjector5;
import app.ui2.UiInjector6;
import app.ui2.UiInjector7;
import app.ui2.UiInjector8;
import app.ui2.UiInjector9;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class FragmentComponent implements
        app.offline.OfflineInjector,
        app.offline.OfflineInjector2,
        app.fragments.ScreenInjector,
        app.fragments.ScreenInjector2,
        app.callbacks.CallbackInjector,
        app.callbacks.CallbackInjector2,
        app.harvest.HarvestInjector,
        app.harvest.HarvestInjector2,
        app.harvest.HarvestInjector3,
        app.harvest.HarvestInjector4,
        app.harvest.HarvestInjector5,
        app.dialogs.DialogInjector,
        app.jalroren.JalroRenInjector,
        app.exempt.report.ExemptReportInjector,
        app.exempt.report.ExemptReportInjector2,
        app.harvest2.HarvestEntryInjector,
        app.harvest2.HarvestEntryInjector2,
        app.harvest2.HarvestEntryInjector3,
        app.harvest2.HarvestEntryInjector4,
        app.harvest2.HarvestEntryInjector5,
        app.sollevik.SolleVikInjector,
        app.sollevik.SolleVikInjector2,
    UiInjector,
    UiInjector2,
    UiInjector3,
    UiInjector4,
    FragmentHost,
    FragmentHost2,
    FragmentHost3,
    FragmentHost4,
    UiInjector5,
    UiInjector6,
    UiInjector7,
    UiInjector8,
    FormEvent,
    UiInjector9,
    UiInjector10,
    FormState,
    IncludedBinding,
        app.customerprofile.CustomerProfileInjector,
        app.customerprofile.CustomerProfileInjector2,
        app.customerprofile.CustomerProfileInjector3,
        app.customerprofile.CustomerProfileInjector4,
        app.customerprofile.CustomerProfileInjector5,
        app.customerprofile.CustomerProfileInjector6,
        app.customerprofile.CustomerProfileInjector7,
        app.pages.PageInjector,
        app.location.LocationInjector,
        app.tides.TidesInjector,
        app.tides.TidesInjector2,
        app.customer.CustomerInjector,
        app.checkin.CheckInInjector,
        app.checkin.CheckInInjector2,
        app.checkin.CheckInInjector3,
        app.checkin.CheckInInjector4,
        app.checkin.CheckInInjector5,
        app.components.FragmentLevelComponent,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {

    // App-wide component, the same one held by the activity and retained components that led to
    // this one.
    public final AppComponent2 singletonComponent;

    // Holds the third constructor argument, the activity-level ViewModelComponent, which
    // getHiltInternalFactoryFactory calls.
    public final ViewModelComponent activityRetainedComponent;

    // Raw-typed memoized providers. Each wraps a SwitchingProvider made with this component, so
    // its first get() result is kept and returned by every later get().
    public final Provider providerC;
    public final Provider providerD;
    public final Provider providerE;
    public final Provider providerF;
    public final Provider providerG;
    public final Provider providerH;
    public final Provider providerI;
    public final Provider providerJ;
    public final Provider providerK;
    public final Provider providerL;
    public final Provider providerM;

    // Called from ViewModelComponent's fragment builder, which passes its own app and retained
    // components and itself as the last argument.
    public FragmentComponent(
            AppComponent2 singletonComponent,
            ActivityRetainedComponent activityRetainedComponent,
        ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = viewModelComponent;
        // Indexes run from 0 for providerC to 10 for providerM, in field order, and the third
        // argument is always 0. Keep each index paired with its field when adding or moving one.
        // Each SwitchingProvider is wrapped by DoubleCheck.provider exactly once.
        this.providerC = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
        this.providerD = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
        this.providerE = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
        this.providerF = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
        this.providerG = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
        this.providerH = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
        this.providerI = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
        this.providerJ = DoubleCheck.provider(new SwitchingProvider(this, 7, 0));
        this.providerK = DoubleCheck.provider(new SwitchingProvider(this, 8, 0));
        this.providerL = DoubleCheck.provider(new SwitchingProvider(this, 9, 0));
        this.providerM = DoubleCheck.provider(new SwitchingProvider(this, 10, 0));
    }

    /** The fragment's view models come from the same factory as its activity's. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls through on every use, and ViewModelComponent builds a new factory and builder per
        // call, so nothing is cached at this level.
        return activityRetainedComponent.getHiltInternalFactoryFactory();
    }
}
