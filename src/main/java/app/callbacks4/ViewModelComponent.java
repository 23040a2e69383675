/*
 * Acts as the activity-level Dagger Hilt component, made by ActivityRetainedComponent's builder
 * and holding the app-level and retained components it was built from. It hands out two things.
 * The first is a view-model factory limited to a fixed set of view model classes, whose builder
 * makes ViewModelComponent2 instances. The second is a fragment component builder that makes
 * FragmentComponent instances pointing back at this object. Both methods build fresh objects on
 * each call, so nothing here is cached, and FragmentComponent routes its own factory requests back
 * through this class.
 */
package app.callbacks4;

import app.activitycomponents.ActivityComponentEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponent implements
    ActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    ActivityComponentEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {

    public final ViewModelComponent viewModelComponent = this;
    /**
     * App-wide component, passed on unchanged to every ViewModelComponent2 and FragmentComponent
     * built here.
     */
    public final AppComponent2 singletonComponent;
    /**
     * The retained component that built this one, shared with each ViewModelComponent2 and
     * FragmentComponent built here.
     */
    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponent(
        AppComponent2 singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds the class map anew on every call. ImmutableMap.build() throws
     * IllegalArgumentException if the same class is put twice, so a duplicate entry fails every
     * call, not just the first. Each value is TRUE.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every view model the factory may serve must be a key of this map. A new
        // InternalFactoryFactory and a new view model component builder are made on each call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ImmutableMap.<Class<?>, Boolean>builderWithExpectedSize(27)
                .put(com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.forms.viewmodels.CompositeQuestionBottomSheetDialogViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.profiles.viewmodels.CustomerViewBottomSheetDialogViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.draronex.viewmodels.HardCardPageViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterBottomSheetDialogViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.harvestReporting.viewmodels.JalroRenPageViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HunterReportingViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.keydate.viewmodels.KeyDateSignupPageViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseListPageViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupEmailViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.other.viewmodels.PDFSearchResultsBottomSheetViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.PopUpViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel.class, Boolean.TRUE)
                .put(com.talderix.gooutdoors.modules.web.WebPageViewModel.class, Boolean.TRUE)
                .put(app.harvestreport.HarvestReportViewModel.class, Boolean.TRUE)
                .build(),
            new ViewModelComponentBuilder() {
                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    // The handle and the lifecycle are only checked for null, throwing
                    // NullPointerException if either is missing, and are then dropped; build()
                    // uses only the two stored components.
                    Preconditions.checkNotNull(handle);
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                    Preconditions.checkNotNull(viewModelLifecycle);
                    return this;
                }

                @Override
                public dagger.hilt.android.components.ViewModelComponent build() {
                    // Each build() call returns a new ViewModelComponent2 that shares this
                    // component's app and retained components.
                    return new ViewModelComponent2(singletonComponent, activityRetainedComponent);
                }
            });
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a new stateless builder on each call, so any number of build() calls are
        // allowed.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is only null-checked, not kept; a null fragment throws
                // NullPointerException.
                Preconditions.checkNotNull(fragment);
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Passes this component as the third argument, which FragmentComponent stores and
                // later asks for its view-model factory, so fragments get the same class map as
                // the activity.
                return new FragmentComponent(singletonComponent, activityRetainedComponent, ViewModelComponent.this);
            }
        };
    }

}
