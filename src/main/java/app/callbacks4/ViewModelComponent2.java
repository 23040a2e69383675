package app.callbacks4;

/**
 * Holds one ViewModelProvider per view model type. The integer given to each provider selects the
 * case in ViewModelProvider.get(). Reusing or swapping an index makes that field build the wrong
 * type.
 */
public final class ViewModelComponent2 implements r7.e_2, t7.a_2 {
    public final AppComponent2 appComponent;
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
     * appComponent is assigned before any provider exists because `this` is handed to each
     * provider while construction is still running. The providers read owner.appComponent only
     * inside get(), so they must not be called before this constructor returns.
     */
    public ViewModelComponent2(AppComponent2 appComponent2, ActivityRetainedComponent activityRetainedComponent) {
        this.appComponent = appComponent2;
        // Indices run 0–26 in the same order as the switch cases. A new view model needs the next
        // free index here and a matching case in ViewModelProvider.get().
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
    }
}
