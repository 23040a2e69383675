/*
 * Hilt view model component that registers the app's view models. The constructor creates one
 * ViewModelProvider per view model, each tagged with a fixed index. getHiltViewModelMap pairs
 * every view model class with its provider, so Hilt's view model factory can look one up by the
 * requested class. When get() runs on the chosen provider, ViewModelProvider switches on that
 * index to build the instance. It then fills the instance's base services from the app component
 * stored here. The indices passed in the constructor and the cases in ViewModelProvider.get must
 * stay in step.
 */
package app.callbacks4;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel;
import com.talderix.gooutdoors.modules.forms.viewmodels.CompositeQuestionBottomSheetDialogViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.CustomerViewBottomSheetDialogViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel;
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel;
import com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel;
import com.talderix.gooutdoors.modules.draronex.viewmodels.HardCardPageViewModel;
import com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterBottomSheetDialogViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.JalroRenPageViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HunterReportingViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel;
import com.talderix.gooutdoors.modules.keydate.viewmodels.KeyDateSignupPageViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseListPageViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupEmailViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.PDFSearchResultsBottomSheetViewModel;
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.PopUpViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel;
import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel;
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel;
import com.talderix.gooutdoors.modules.web.WebPageViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelComponent2 implements dagger.hilt.android.components.ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * ViewModelProvider.get reads this back through its owner field to fill the base-class
     * services of every model, while case 11 uses the provider's own copy. Both are the same
     * object, because the constructor passes appComponent2 to the component and to each provider.
     */
    public final AppComponent2 appComponent;
    /**
     * Each provider field below creates a new view model on every get() call, since
     * ViewModelProvider holds no cache. The field's position in the constructor fixes its index,
     * starting here at 0.
     */
    public final ViewModelProvider syteNixViewModelProvider;
    public final ViewModelProvider compositeQuestionViewModelProvider;
    public final ViewModelProvider customerViewViewModelProvider;
    public final ViewModelProvider eNotchViewModelProvider;
    public final ViewModelProvider goOutdoorsBaseViewModelProvider;
    public final ViewModelProvider goSdMapItemViewModelProvider;
    public final ViewModelProvider groupWMACheckInViewModelProvider;
    public final ViewModelProvider hardCardViewModelProvider;
    public final ViewModelProvider harvestConfirmationViewModelProvider;
    public final ViewModelProvider harvestFilterBottomSheetViewModelProvider;
    public final ViewModelProvider harvestFilterViewModelProvider;
    /**
     * Index 11, the only provider whose model takes a constructor argument: a HarvestReportHelper
     * taken from the app component's reportService.
     */
    public final ViewModelProvider jalroRenViewModelProvider;
    public final ViewModelProvider homePageViewModelProvider;
    public final ViewModelProvider hunterReportingViewModelProvider;
    public final ViewModelProvider huntingRegulationsViewModelProvider;
    public final ViewModelProvider keyDateSignupViewModelProvider;
    public final ViewModelProvider licenseListViewModelProvider;
    public final ViewModelProvider licenseLookupEmailViewModelProvider;
    public final ViewModelProvider licenseLookupViewModelProvider;
    public final ViewModelProvider licenseViewViewModelProvider;
    public final ViewModelProvider pdfSearchResultsViewModelProvider;
    public final ViewModelProvider popUpViewModelProvider;
    public final ViewModelProvider regulationViewModelProvider;
    public final ViewModelProvider reportWildViewModelProvider;
    public final ViewModelProvider tidesPageViewModelProvider;
    public final ViewModelProvider wmaListViewModelProvider;
    public final ViewModelProvider webPageViewModelProvider;
    /**
     * Index 27 is the last case in ViewModelProvider.get; any higher index makes get() throw
     * AssertionError.
     */
    public final ViewModelProvider harvestReportViewModelProvider;

    /**
     * Creates all 28 providers up front, with indices 0 to 27 in field order. Each index selects
     * one case in ViewModelProvider.get, so swapping two numbers here would make a class's map
     * entry build the wrong view model. An index outside 0 to 27 would not fail here; it fails
     * only when get() is called, with an AssertionError.
     */
    public ViewModelComponent2(AppComponent2 appComponent2, ActivityRetainedComponent activityRetainedComponent) {
        this.appComponent = appComponent2;
        // Example: index 0 lands on case 0 of ViewModelProvider.get, so the SyteNixViewModel entry
        // in the map yields a new SyteNixViewModel with the shared services filled in.
        this.syteNixViewModelProvider = new ViewModelProvider(appComponent2, this, 0);
        this.compositeQuestionViewModelProvider = new ViewModelProvider(appComponent2, this, 1);
        this.customerViewViewModelProvider = new ViewModelProvider(appComponent2, this, 2);
        this.eNotchViewModelProvider = new ViewModelProvider(appComponent2, this, 3);
        this.goOutdoorsBaseViewModelProvider = new ViewModelProvider(appComponent2, this, 4);
        this.goSdMapItemViewModelProvider = new ViewModelProvider(appComponent2, this, 5);
        this.groupWMACheckInViewModelProvider = new ViewModelProvider(appComponent2, this, 6);
        this.hardCardViewModelProvider = new ViewModelProvider(appComponent2, this, 7);
        this.harvestConfirmationViewModelProvider = new ViewModelProvider(appComponent2, this, 8);
        this.harvestFilterBottomSheetViewModelProvider = new ViewModelProvider(appComponent2, this, 9);
        this.harvestFilterViewModelProvider = new ViewModelProvider(appComponent2, this, 10);
        this.jalroRenViewModelProvider = new ViewModelProvider(appComponent2, this, 11);
        this.homePageViewModelProvider = new ViewModelProvider(appComponent2, this, 12);
        this.hunterReportingViewModelProvider = new ViewModelProvider(appComponent2, this, 13);
        this.huntingRegulationsViewModelProvider = new ViewModelProvider(appComponent2, this, 14);
        this.keyDateSignupViewModelProvider = new ViewModelProvider(appComponent2, this, 15);
        this.licenseListViewModelProvider = new ViewModelProvider(appComponent2, this, 16);
        this.licenseLookupEmailViewModelProvider = new ViewModelProvider(appComponent2, this, 17);
        this.licenseLookupViewModelProvider = new ViewModelProvider(appComponent2, this, 18);
        this.licenseViewViewModelProvider = new ViewModelProvider(appComponent2, this, 19);
        this.pdfSearchResultsViewModelProvider = new ViewModelProvider(appComponent2, this, 20);
        this.popUpViewModelProvider = new ViewModelProvider(appComponent2, this, 21);
        this.regulationViewModelProvider = new ViewModelProvider(appComponent2, this, 22);
        this.reportWildViewModelProvider = new ViewModelProvider(appComponent2, this, 23);
        this.tidesPageViewModelProvider = new ViewModelProvider(appComponent2, this, 24);
        this.wmaListViewModelProvider = new ViewModelProvider(appComponent2, this, 25);
        this.webPageViewModelProvider = new ViewModelProvider(appComponent2, this, 26);
        // This provider is registered last in the map under a class from another package, so the
        // key below is written fully qualified.
        this.harvestReportViewModelProvider = new ViewModelProvider(appComponent2, this, 27);
    }

    /**
     * Each Hilt view model class with the provider that builds it; none is assisted, so the assisted
     * map is empty.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Each put pairs a class with the provider whose index builds exactly that class.
        // ImmutableMap.Builder.build rejects a repeated key with IllegalArgumentException, so each
        // class may appear only once. The expected size is only a sizing hint for the builder. The
        // raw (Provider) casts are needed because ViewModelProvider implements the raw Provider
        // type and get() returns Object; the resulting unchecked warnings are what the annotation
        // suppresses.
        return ImmutableMap.<Class<?>, Provider<ViewModel>>builderWithExpectedSize(27)
                .put(SyteNixViewModel.class, (Provider) syteNixViewModelProvider)
                .put(CompositeQuestionBottomSheetDialogViewModel.class, (Provider) compositeQuestionViewModelProvider)
                .put(CustomerViewBottomSheetDialogViewModel.class, (Provider) customerViewViewModelProvider)
                .put(ENotchPageViewModel.class, (Provider) eNotchViewModelProvider)
                .put(GoOutdoorsBaseViewModel.class, (Provider) goOutdoorsBaseViewModelProvider)
                .put(GoSdMapItemViewModel.class, (Provider) goSdMapItemViewModelProvider)
                .put(GroupWMACheckInViewModel.class, (Provider) groupWMACheckInViewModelProvider)
                .put(HardCardPageViewModel.class, (Provider) hardCardViewModelProvider)
                .put(HarvestConfirmationDialogViewModel.class, (Provider) harvestConfirmationViewModelProvider)
                .put(HarvestFilterBottomSheetDialogViewModel.class, (Provider) harvestFilterBottomSheetViewModelProvider)
                .put(HarvestFilterViewModel.class, (Provider) harvestFilterViewModelProvider)
                .put(JalroRenPageViewModel.class, (Provider) jalroRenViewModelProvider)
                .put(HomePageViewModel.class, (Provider) homePageViewModelProvider)
                .put(HunterReportingViewModel.class, (Provider) hunterReportingViewModelProvider)
                .put(HuntingRegulationsViewModel.class, (Provider) huntingRegulationsViewModelProvider)
                .put(KeyDateSignupPageViewModel.class, (Provider) keyDateSignupViewModelProvider)
                .put(LicenseListPageViewModel.class, (Provider) licenseListViewModelProvider)
                .put(LicenseLookupEmailViewModel.class, (Provider) licenseLookupEmailViewModelProvider)
                .put(LicenseLookupViewModel.class, (Provider) licenseLookupViewModelProvider)
                .put(LicenseViewViewModel.class, (Provider) licenseViewViewModelProvider)
                .put(PDFSearchResultsBottomSheetViewModel.class, (Provider) pdfSearchResultsViewModelProvider)
                .put(PopUpViewModel.class, (Provider) popUpViewModelProvider)
                .put(RegulationViewModel.class, (Provider) regulationViewModelProvider)
                .put(ReportWildViewModel.class, (Provider) reportWildViewModelProvider)
                .put(TidesPageViewModel.class, (Provider) tidesPageViewModelProvider)
                .put(WMAListViewModel.class, (Provider) wmaListViewModelProvider)
                .put(WebPageViewModel.class, (Provider) webPageViewModelProvider)
                .put(app.harvestreport.HarvestReportViewModel.class, (Provider) harvestReportViewModelProvider)
                .build();
    }

    /**
     * ImmutableMap.of() is immutable, so callers cannot add assisted factories to the returned
     * map.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
