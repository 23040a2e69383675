package app.callbacks4;

import app.activities.ActivityEntryPoint;
import app.activitycomponents.ActivityComponentEntryPoint;
import app.components.ActivityLevelComponent;
import app.factories.ViewModelCFragmentFactory;
import app.generated.GeneratedComponentMarker;

import com.google.android.gms.internal.measurement.T1_2;
import com.google.common.collect.ImmutableSet;

/**
 * Activity-level component. It keeps the app and retained components it was built from and hands
 * out the view model factory.
 */
public final class ViewModelComponent implements
    ActivityInjector,
    ActivityEntryPoint,
    ActivityComponentEntryPoint,
        ActivityLevelComponent,
        dagger.hilt.android.internal.managers.h_2,
        GeneratedComponentMarker {

    public final ViewModelComponent viewModelComponent = this;
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponent(
        AppComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    public final T1_2 getHiltInternalFactoryFactory() {
        // Every view model name the factory may serve must appear in this set. The first six names
        // are separate arguments and the rest go in a String array because ImmutableSet.of takes
        // six fixed elements plus varargs. A new T1_2 and a new factory are built on each call.
        return new T1_2(ImmutableSet.of("com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel", "com.talderix.gooutdoors.modules.forms.viewmodels.CompositeQuestionBottomSheetDialogViewModel", "com.talderix.gooutdoors.modules.profiles.viewmodels.CustomerViewBottomSheetDialogViewModel", "com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel", "com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel", "com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel", new String[]{"com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel", "com.talderix.gooutdoors.modules.draronex.viewmodels.HardCardPageViewModel", "com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel", "com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterBottomSheetDialogViewModel", "com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterViewModel", "com.talderix.gooutdoors.modules.harvestReporting.viewmodels.JalroRenPageViewModel", "com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel", "com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HunterReportingViewModel", "com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel", "com.talderix.gooutdoors.modules.keydate.viewmodels.KeyDateSignupPageViewModel", "com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseListPageViewModel", "com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupEmailViewModel", "com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel", "com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel", "com.talderix.gooutdoors.modules.other.viewmodels.PDFSearchResultsBottomSheetViewModel", "com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.PopUpViewModel", "com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel", "com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel", "com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel", "com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel", "com.talderix.gooutdoors.modules.web.WebPageViewModel"}), new ViewModelCFragmentFactory(16, singletonComponent, activityRetainedComponent));
    }

}
