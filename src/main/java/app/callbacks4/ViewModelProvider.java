/*
 * Builds one view model per call. The index fixed at construction picks which class get()
 * instantiates. A shared block then fills the services declared on GoOutdoorsBaseViewModel from
 * the owning component's app component. ViewModelComponent2 creates one instance per view model
 * class, with indices 0 to 27, and exposes them in its Hilt view model map. Nothing is cached, so
 * each get() returns a new object and asks each service provider again.
 */
package app.callbacks4;

import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel;
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.PopUpViewModel;
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel;
import com.talderix.gooutdoors.modules.forms.viewmodels.CompositeQuestionBottomSheetDialogViewModel;
import com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel;
import com.talderix.gooutdoors.modules.draronex.viewmodels.HardCardPageViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.JalroRenPageViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterBottomSheetDialogViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterViewModel;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HunterReportingViewModel;
import com.talderix.gooutdoors.modules.keydate.viewmodels.KeyDateSignupPageViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.PDFSearchResultsBottomSheetViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel;
import com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.CustomerViewBottomSheetDialogViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseListPageViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupEmailViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel;
import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel;
import com.talderix.gooutdoors.modules.web.WebPageViewModel;
import com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel;
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.GameCheckService;
import com.talderix.gooutdoors.services.KeyDateService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.utilities.HarvestReportHelper;
import com.talderix.gooutdoors.utilities.LicenseUtils;
import javax.inject.Provider;

public final class ViewModelProvider implements Provider {
    /**
     * Used only by case 11 to reach reportService. The shared services below are read through
     * owner instead, which holds the same object when built by ViewModelComponent2.
     */
    public final AppComponent2 appComponent;
    /**
     * The component that created this provider; get() reads its appComponent to inject the base
     * services.
     */
    public final ViewModelComponent2 owner;
    /**
     * Selects the case in get(). Valid values are 0 to 27; anything else is accepted here and
     * throws only when get() runs.
     */
    public final int index;

    public ViewModelProvider(AppComponent2 appComponent, ViewModelComponent2 viewModelComponent, int index) {
        this.appComponent = appComponent;
        this.owner = viewModelComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        ViewModelComponent2 viewModelComponent = this.owner;
        int index = this.index;
        // Typed as the base class so every case can share the injection block below. That includes
        // case 4, which builds GoOutdoorsBaseViewModel itself. Each class listed in the switch
        // must therefore be a GoOutdoorsBaseViewModel.
        GoOutdoorsBaseViewModel model;
        switch (index) {
            case 0:
                model = new SyteNixViewModel();
                break;
            case 1:
                model = new CompositeQuestionBottomSheetDialogViewModel();
                break;
            case 2:
                model = new CustomerViewBottomSheetDialogViewModel();
                break;
            case 3:
                model = new ENotchPageViewModel();
                break;
            case 4:
                model = new GoOutdoorsBaseViewModel();
                break;
            case 5:
                model = new GoSdMapItemViewModel();
                break;
            case 6:
                model = new GroupWMACheckInViewModel();
                break;
            case 7:
                model = new HardCardPageViewModel();
                break;
            case 8:
                model = new HarvestConfirmationDialogViewModel();
                break;
            case 9:
                model = new HarvestFilterBottomSheetDialogViewModel();
                break;
            case 10:
                model = new HarvestFilterViewModel();
                break;
            case 11:
                // The helper is fetched from the app component on each call, before the base
                // services are set, so the constructor receives it directly rather than through a
                // field.
                model = new JalroRenPageViewModel((HarvestReportHelper) this.appComponent.reportService.get());
                break;
            case 12:
                model = new HomePageViewModel();
                break;
            case 13:
                model = new HunterReportingViewModel();
                break;
            case 14:
                model = new HuntingRegulationsViewModel();
                break;
            case 15:
                model = new KeyDateSignupPageViewModel();
                break;
            case 16:
                model = new LicenseListPageViewModel();
                break;
            case 17:
                model = new LicenseLookupEmailViewModel();
                break;
            case 18:
                model = new LicenseLookupViewModel();
                break;
            case 19:
                model = new LicenseViewViewModel();
                break;
            case 20:
                model = new PDFSearchResultsBottomSheetViewModel();
                break;
            case 21:
                model = new PopUpViewModel();
                break;
            case 22:
                model = new RegulationViewModel();
                break;
            case 23:
                model = new ReportWildViewModel();
                break;
            case 24:
                model = new TidesPageViewModel();
                break;
            case 25:
                model = new WMAListViewModel();
                break;
            case 26:
                model = new WebPageViewModel();
                break;
            case 27:
                model = new app.harvestreport.HarvestReportViewModel();
                break;
            default:
                // Reached for any index outside 0 to 27; the AssertionError carries the bad index
                // as its message.
                throw new AssertionError(index);
        }
        // Every view model gets the shared services of its base class injected
        AppComponent2 component = viewModelComponent.appComponent;
        // These assignments happen after the constructor has returned, so none of these services
        // is available inside any view model's constructor.
        model.dataManager = (AppDataManager) component.dataManager.get();
        // The component's provider names differ from the fields they fill: cacheManager feeds
        // licenseService, apiService feeds apiClientFactory, and feedbackService feeds
        // keyDateService. The casts name the type each field expects.
        model.licenseService = (LicenseService) component.cacheManager.get();
        model.apiClientFactory = (ApiClientFactory) component.apiService.get();
        model.encryptionService = (EncryptionService) component.encryptionService.get();
        model.utilities = (LicenseUtils) component.utilities.get();
        model.gameCheckService = (GameCheckService) component.gameCheckService.get();
        model.keyDateService = (KeyDateService) component.feedbackService.get();
        // Unlike the lines above, realmManager comes from calling openRealm() on the component
        // rather than from a provider's get(), once for every view model created.
        model.realmManager = component.openRealm();
        return model;
    }
}
