/*
 * Turns a layout resource id plus its inflated root view into the matching data-binding object. A
 * static SparseIntArray, filled once in the static initializer, maps each R.layout id to a small
 * internal number. getDataBinder(View) looks that number up, requires the root to carry a tag, and
 * splits numbers into blocks of 50. Numbers 1 to 50 go to the static createBinding, while 51 to
 * 100 and 101 to 117 are handled in two inline switches. Every case first compares the tag with
 * its layout's literal and throws IllegalArgumentException on a mismatch. It then either hands the
 * view to a binding constructor or unpacks mapBindings slots, clears tags, links the binding to
 * the root and calls invalidateAll.
 */
package com.talderix.gooutdoors;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.talderix.gooutdoors.views.CustomerLookupView;
import com.talderix.gooutdoors.views.LicenseTabView;
import com.talderix.gooutdoors.views.MultiSelectSpinner;
import com.talderix.gooutdoors.views.ObservableWebView;
import com.talderix.gooutdoors.views.VehicleRegistrationQuestionView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.ActionRowBinding;
import app.binding.ListLayoutBindingImpl;
import app.binding.RecyclerLayoutBindingImpl;
import app.binding.ButtonSpinnerListBinding;
import app.binding.ReportWildBinding;
import app.binding.WmaEventsBindingImpl;
import app.binding.ResumeCardBinding;
import app.binding.TagItemBinding;
import app.binding.KeyDateItemBinding;
import app.binding.RegulationBindingImpl;
import app.binding.LicenseViewBindingImpl;
import app.binding.ImageTextBindingImpl;
import app.binding.FilterPanelBindingImpl;
import app.binding.EventButtonsBindingImpl;
import app.binding.WmaEventItemBindingImpl;
import app.binding.SearchFormBindingImpl;
import app.binding.SearchLayoutBinding;
import java.util.ArrayList;
import util.ExceptionMessageFormatter;
import java.util.List;

import app.binding.ActivityBirdTrialInfoBinding;
import app.binding.BirdTrialDBinding;
import app.binding.CompositeQuestionBottomSheetDialogFragmentBinding;
import app.binding.CompositeQuestionRecycledLayoutBinding;
import app.binding.CompositeQuestionsInnerRecycledViewBinding;
import app.binding.CustomerBottomSheetRecycledItemBinding;
import app.binding.CustomerLookupBinding;
import app.binding.CustomerLookupDateBinding;
import app.binding.DateLayoutBinding;
import binding.DigitalHardcardIncludeBinding;
import binding.EnotchFilterIncludeBinding;
import app.binding.EnotchFilterRecycledItemBinding;
import app.binding.ForcedUpdateBindingImpl;
import app.binding.FragmentSyteNixBinding;
import app.binding.FragmentBirdTrailLocationListPageBinding;
import app.binding.FragmentCustomerViewSheetBinding;
import app.binding.FragmentEnotchFilterBottomSheetDialogLayoutBinding;
import app.binding.FragmentEnotchPageBinding;
import app.binding.FragmentExemptReportBinding;
import app.binding.FragmentFeedingPageBinding;
import app.binding.FragmentFormBinding;
import app.binding.FragmentGroupWMACheckInBinding;
import app.binding.FragmentHardCardPageBinding;
import app.binding.FragmentHarvestConfirmationPageDialogBinding;
import app.binding.FragmentHarvestListPageBinding;
import app.binding.FragmentHarvestReportPageBinding;
import app.binding.FragmentHomePageNewBinding;
import app.binding.FragmentHuntingRegulationBinding;
import app.binding.FragmentKeydateSignupPageBinding;
import app.binding.FragmentKeydateViewBinding;
import app.binding.FragmentLicenseListPageBinding;
import app.binding.FragmentLicenseLookupBinding;
import app.binding.FragmentLicenseLookupEmailBinding;
import app.binding.FragmentLicenseViewBinding;
import app.binding.FragmentListViewBinding;
import app.binding.FragmentPdfSearchResultsBottomSheetBinding;
import binding.FragmentPopUpBinding;
import app.binding.FragmentRegulationBinding;
import app.binding.FragmentSocialMediaPageBinding;
import app.binding.FragmentSolarLunarPageBinding;
import app.binding.FragmentTidePageBinding;
import app.binding.FragmentWebPageBinding;
import app.binding.GroupMemberSearchDialogLayoutBinding;
import app.binding.GroupVehicleCheckInBottomSheetLayoutBinding;
import binding.HardHardRecyclerViewItemBinding;
import app.binding.HarvestConfirmationPageRecyclerViewLayoutBinding;
import app.binding.HarvestFilterFragmentLayoutBinding;
import app.binding.JalroRenBindingImpl;
import binding.HarvestHistoryQuestionItemBinding;
import binding.HarvestNumbersRecycledItemBinding;
import app.binding.HarvestNumbersViewBinding;
import app.binding.ItemBasemapViewBinding;
import app.binding.ItemBirdStopViewBinding;
import app.binding.ItemBirdTaxonomyViewBinding;
import app.binding.ItemCustomerListBinding;
import app.binding.CodeTableListItemBinding;
import app.binding.ListItemBinding;
import app.binding.ItemCustomerlicenseViewBinding;
import app.binding.ItemDayViewBinding;
import app.binding.ItemDigitalHardcardBinding;
import app.binding.ItemDigitalHardcardContentBinding;
import app.binding.ItemFeedingViewBinding;
import binding.ItemFormViewBinding;
import app.binding.ItemGoSdMapItemViewBinding;
import app.binding.ItemGoSdPortalItemViewBinding;
import app.binding.ItemJalroRenBinding;
import app.binding.ItemHarvestformListBinding;
import app.binding.ItemHuntingRegulationViewBinding;
import binding.ItemLayersViewBinding;
import binding.ItemLegendChildViewBinding;
import app.binding.ItemLegendViewBinding;
import app.binding.ItemLeqLicenseViewBinding;
import app.binding.ItemListViewBinding;
import app.binding.ItemSocialListViewBinding;
import app.binding.ItemTideViewBinding;
import app.binding.ItemWaterfowlBlindViewBinding;
import binding.ItemWildContactViewBinding;
import app.binding.ItemWildReportViewBinding;
import binding.LicenseHardCardIncludeBinding;
import app.binding.LicenseHardCardViewBinding;
import app.binding.LicenseTabViewLayoutBinding;
import app.binding.MapLayoutBinding;
import app.binding.MapsToolbarBinding;
import app.binding.ModuleEnvironmentRecycledItemBinding;
import app.binding.ModulesEnvironmentDialogFragmentLayoutBinding;
import app.binding.MySpinner2Binding;
import app.binding.MySpinnerBinding;
import app.binding.NavigationMenuItemBinding;
import app.binding.ParentFilterRecycledViewBinding;
import app.binding.PdfPageBinding;
import app.binding.PdfSearchResultRecycledItemBinding;
import app.binding.PdfViewFragmentBinding;
import app.binding.PopupwmaBinding;
import app.binding.SignInLayoutBinding;
import app.binding.SsnpopupBinding;
import app.binding.SyncBarViewLayoutBinding;
import app.binding.TagListBinding;
import app.binding.VehicleCheckInQuestionLayoutBinding;
import app.binding.VehicleRegistrationBindingImpl;
import app.binding.VesselHardCardViewBinding;
import app.binding.VesselRecyclerItemBinding;
import app.binding.PagerLayoutBinding;
import app.binding.WmaFilterDialogSpinnerItemRecycledViewBinding;
import app.binding.WmaGroupMemberRecycledItemBinding;


/**
 * This mapper turns layout resource ids from R.layout into binding objects for this module. Each
 * layout gets an internal number from 1 to 115 through INTERNAL_LAYOUT_ID_LOOKUP. b splits those
 * numbers into groups of 50 and builds the binding in the matching case after checking the view's
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers must stay unique and at least 1, because 0 is what a failed table lookup
   * returns. The switch a number lands in comes from (number - 1) / 50 in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYBIRDTRIALINFO = 1;

  /**
   * Group 0, since (2 - 1) / 50 = 0; createBinding builds MapLayoutBinding for
   * activity_drag_location from the view alone.
   */
  private static final int LAYOUT_ACTIVITYDRAGLOCATION = 2;

  /**
   * Group 0; the attachment_entry case builds ActionRowBinding from a four-slot mapBindings array
   * whose slot 0 is the root LinearLayout.
   */
  private static final int LAYOUT_ATTACHMENTENTRY = 3;

  /**
   * Group 0; bird_trial_d is bound by BirdTrialDBinding, whose constructor receives only the view.
   */
  private static final int LAYOUT_BIRDTRIALD = 4;

  /**
   * Group 0; this bottom-sheet layout is handed whole to
   * CompositeQuestionBottomSheetDialogFragmentBinding, with no slot unpacking in this class.
   */
  private static final int LAYOUT_COMPOSITEQUESTIONBOTTOMSHEETDIALOGFRAGMENT = 5;

  /**
   * Group 0; built from the view alone as CompositeQuestionRecycledLayoutBinding.
   */
  private static final int LAYOUT_COMPOSITEQUESTIONRECYCLEDLAYOUT = 6;

  /**
   * Group 0; built from the view alone as CompositeQuestionsInnerRecycledViewBinding.
   */
  private static final int LAYOUT_COMPOSITEQUESTIONSINNERRECYCLEDVIEW = 7;

  /**
   * Group 0; built from the view alone as CustomerBottomSheetRecycledItemBinding.
   */
  private static final int LAYOUT_CUSTOMERBOTTOMSHEETRECYCLEDITEM = 8;

  /**
   * Group 0; date_layout maps nine slots and passes five of them, plus the view, to
   * DateLayoutBinding.
   */
  private static final int LAYOUT_DATELAYOUT = 9;

  /**
   * Group 0; enotch_filter_recycled_item maps three slots, including a MultiSelectSpinner at slot
   * 2.
   */
  private static final int LAYOUT_ENOTCHFILTERRECYCLEDITEM = 10;

  /**
   * Group 0; fragment_arc_g_i_s_maps is bound by FragmentSyteNixBinding from the view alone.
   */
  private static final int LAYOUT_FRAGMENTARCGISMAPS = 11;

  /**
   * Group 0; seven slots, passed to a constructor whose first argument is the view and whose last
   * is null.
   */
  private static final int LAYOUT_FRAGMENTBIRDTRAILLOCATIONLISTPAGE = 12;

  /**
   * Group 0; two slots, of which only the RecyclerView at slot 1 reaches
   * FragmentCustomerViewSheetBinding.
   */
  private static final int LAYOUT_FRAGMENTCUSTOMERVIEWSHEET = 13;

  /**
   * Group 0; the only group-0 layout mapped with an include table, so its slot 1 holds an include
   * binding rather than a view.
   */
  private static final int LAYOUT_FRAGMENTENOTCHFILTERBOTTOMSHEETDIALOGLAYOUT = 14;

  /**
   * Group 0; FragmentEnotchPageBinding is built from the view alone.
   */
  private static final int LAYOUT_FRAGMENTENOTCHPAGE = 15;

  /**
   * Group 0; three slots, with a CustomerLookupView at slot 1 and a Button at slot 2.
   */
  private static final int LAYOUT_FRAGMENTEXEMPTREPORT = 16;

  /**
   * Group 0; four slots, and besides the root the TextView at slot 1 also has its tag cleared.
   */
  private static final int LAYOUT_FRAGMENTFEEDINGPAGE = 17;

  /**
   * Group 0; three slots, with the root ConstraintLayout itself passed to FragmentFormBinding as
   * constraintLayout0.
   */
  private static final int LAYOUT_FRAGMENTFORM = 18;

  /**
   * Group 0; fragment_go_sd_map_item is served by ListLayoutBindingImpl over two slots.
   */
  private static final int LAYOUT_FRAGMENTGOSDMAPITEM = 19;

  /**
   * Group 0; fragment_go_sd_portal_items is served by RecyclerLayoutBindingImpl, with the same
   * two-slot shape as the layout above.
   */
  private static final int LAYOUT_FRAGMENTGOSDPORTALITEMS = 20;

  /**
   * Group 0; eight slots, five of which go with the view to FragmentGroupWMACheckInBinding.
   */
  private static final int LAYOUT_FRAGMENTGROUPWMACHECKIN = 21;

  /**
   * Group 0; five slots, including a ViewPager2 at slot 4 and an ImageButton at slot 1.
   */
  private static final int LAYOUT_FRAGMENTHARDCARDPAGE = 22;

  /**
   * Group 0; six slots for the harvest confirmation dialog, with a LinearLayout root at slot 0.
   */
  private static final int LAYOUT_FRAGMENTHARVESTCONFIRMATIONPAGEDIALOG = 23;

  /**
   * Group 0; fragment_harvest_history_page is bound by JalroRenBindingImpl rather than a class
   * named after the layout.
   */
  private static final int LAYOUT_FRAGMENTHARVESTHISTORYPAGE = 24;

  /**
   * Group 0; seven slots, with the root ConstraintLayout kept on the binding as rootLayout.
   */
  private static final int LAYOUT_FRAGMENTHARVESTLISTPAGE = 25;

  /**
   * Group 0; FragmentHarvestReportPageBinding is built from the view alone.
   */
  private static final int LAYOUT_FRAGMENTHARVESTREPORTPAGE = 26;

  /**
   * Group 0; nine slots, including a constraint Group at slot 5 and a Guideline at slot 8.
   */
  private static final int LAYOUT_FRAGMENTHOMEPAGENEW = 27;

  /**
   * Group 0; fragment_home_view_pager is served by PagerLayoutBinding, whose only child view is
   * the ViewPager2 at slot 1.
   */
  private static final int LAYOUT_FRAGMENTHOMEVIEWPAGER = 28;

  /**
   * Group 0; fragment_hunter_reporting_page is served by ButtonSpinnerListBinding over six slots.
   */
  private static final int LAYOUT_FRAGMENTHUNTERREPORTINGPAGE = 29;

  /**
   * Group 0; two slots, with the RelativeLayout root kept as rootLayout.
   */
  private static final int LAYOUT_FRAGMENTHUNTINGREGULATION = 30;

  /**
   * Group 0; twelve slots, and each of its six Switches and two Buttons has its tag cleared.
   */
  private static final int LAYOUT_FRAGMENTKEYDATESIGNUPPAGE = 31;

  /**
   * Group 0; three slots, passed to a constructor that takes the view first and null last.
   */
  private static final int LAYOUT_FRAGMENTKEYDATEVIEW = 32;

  /**
   * Group 0; FragmentLicenseListPageBinding is built from the view alone.
   */
  private static final int LAYOUT_FRAGMENTLICENSELISTPAGE = 33;

  /**
   * Group 0; three slots, with the same view-first, null-last constructor shape as
   * fragment_exempt_report.
   */
  private static final int LAYOUT_FRAGMENTLICENSELOOKUP = 34;

  /**
   * Group 0; four slots, with a ScrollView as the root at slot 0.
   */
  private static final int LAYOUT_FRAGMENTLICENSELOOKUPEMAIL = 35;

  /**
   * Group 0; fourteen slots, a SwipeRefreshLayout root, and seven tag clears that include the
   * LicenseTabView.
   */
  private static final int LAYOUT_FRAGMENTLICENSEVIEW = 36;

  /**
   * Group 0; five slots, with the root ConstraintLayout kept as listViewLayout.
   */
  private static final int LAYOUT_FRAGMENTLISTVIEW = 37;

  /**
   * Group 0; three slots, of which only the RecyclerView at slot 2 reaches the binding.
   */
  private static final int LAYOUT_FRAGMENTPDFSEARCHRESULTSBOTTOMSHEET = 38;

  /**
   * Group 0; sixteen slots, including an ObservableWebView at slot 12 and a MaterialButton at slot
   * 14.
   */
  private static final int LAYOUT_FRAGMENTPOPUP = 39;

  /**
   * Group 0; two slots, the same RelativeLayout-plus-RecyclerView shape as
   * fragment_hunting_regulation.
   */
  private static final int LAYOUT_FRAGMENTREGULATION = 40;

  /**
   * Group 0; fragment_report_wildlife_violation is served by ReportWildBinding from the view
   * alone.
   */
  private static final int LAYOUT_FRAGMENTREPORTWILDLIFEVIOLATION = 41;

  /**
   * Group 0; four slots, of which only the RecyclerView at slot 3 reaches the binding.
   */
  private static final int LAYOUT_FRAGMENTSOCIALMEDIAPAGE = 42;

  /**
   * Group 0; FragmentSolarLunarPageBinding is built from the view alone.
   */
  private static final int LAYOUT_FRAGMENTSOLARLUNARPAGE = 43;

  /**
   * Group 0; five slots, with tags cleared on the root and on both TextViews.
   */
  private static final int LAYOUT_FRAGMENTTIDEPAGE = 44;

  /**
   * Group 0; fragment_update_message_page is served by ForcedUpdateBindingImpl over seven slots.
   */
  private static final int LAYOUT_FRAGMENTUPDATEMESSAGEPAGE = 45;

  /**
   * Group 0; fragment_w_m_a_list is served by WmaEventsBindingImpl from the view alone.
   */
  private static final int LAYOUT_FRAGMENTWMALIST = 46;

  /**
   * Group 0; five slots, with a WebView at slot 1 and a ProgressBar at slot 4.
   */
  private static final int LAYOUT_FRAGMENTWEBPAGE = 47;

  /**
   * Group 0; four slots with the same Button, Button, CustomerLookupView shape as
   * fragment_license_lookup_email.
   */
  private static final int LAYOUT_GROUPMEMBERSEARCHDIALOGLAYOUT = 48;

  /**
   * Group 0; four slots, passed to a view-first, null-last constructor.
   */
  private static final int LAYOUT_GROUPVEHICLECHECKINBOTTOMSHEETLAYOUT = 49;

  /**
   * The last number in group 0, since (50 - 1) / 50 = 0; served by VehicleRegistrationBindingImpl.
   */
  private static final int LAYOUT_GROUPVEHICLECHECKINRECYCLEDITEM = 50;

  /**
   * The first number in group 1, since (51 - 1) / 50 = 1; handled inline in getDataBinder and
   * built from the view alone.
   */
  private static final int LAYOUT_HARDHARDRECYCLERVIEWITEM = 51;

  /**
   * Group 1; HarvestConfirmationPageRecyclerViewLayoutBinding is built from the view alone.
   */
  private static final int LAYOUT_HARVESTCONFIRMATIONPAGERECYCLERVIEWLAYOUT = 52;

  /**
   * Group 1; HarvestFilterFragmentLayoutBinding is built from the view alone.
   */
  private static final int LAYOUT_HARVESTFILTERFRAGMENTLAYOUT = 53;

  /**
   * Group 1; harvest_filter_page_recycled_item is served by ResumeCardBinding over three slots,
   * mapped without an id table.
   */
  private static final int LAYOUT_HARVESTFILTERPAGERECYCLEDITEM = 54;

  /**
   * Group 1; HarvestHistoryQuestionItemBinding is built from the view alone.
   */
  private static final int LAYOUT_HARVESTHISTORYQUESTIONITEM = 55;

  /**
   * Group 1; HarvestNumbersRecycledItemBinding is built from the view alone.
   */
  private static final int LAYOUT_HARVESTNUMBERSRECYCLEDITEM = 56;

  /**
   * Group 1; HarvestNumbersViewBinding is built from the view alone.
   */
  private static final int LAYOUT_HARVESTNUMBERSVIEW = 57;

  /**
   * Group 1; ItemBasemapViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMBASEMAPVIEW = 58;

  /**
   * Group 1; ItemBirdStopViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMBIRDSTOPVIEW = 59;

  /**
   * Group 1; ItemBirdTaxonomyViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMBIRDTAXONOMYVIEW = 60;

  /**
   * Group 1; ItemCustomerListBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMCUSTOMERLIST = 61;

  /**
   * Group 1; item_customerlicense_view is served by ItemCustomerlicenseViewBinding from the view
   * alone.
   */
  private static final int LAYOUT_ITEMCUSTOMERLICENSEVIEW = 62;

  /**
   * Group 1; ItemDayViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMDAYVIEW = 63;

  /**
   * Group 1; the most involved case, which mixes an include binding with a content layout bound by
   * child-id lookups.
   */
  private static final int LAYOUT_ITEMDIGITALHARDCARD = 64;

  /**
   * Group 1; item_enotch_tag_view is served by TagItemBinding from the view alone.
   */
  private static final int LAYOUT_ITEMENOTCHTAGVIEW = 65;

  /**
   * Group 1; ItemFeedingViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMFEEDINGVIEW = 66;

  /**
   * Group 1; ItemFormViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMFORMVIEW = 67;

  /**
   * Group 1; ItemGoSdMapItemViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMGOSDMAPITEMVIEW = 68;

  /**
   * Group 1; ItemGoSdPortalItemViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMGOSDPORTALITEMVIEW = 69;

  /**
   * Group 1; item_harvest_history is served by ItemJalroRenBinding from the view alone.
   */
  private static final int LAYOUT_ITEMHARVESTHISTORY = 70;

  /**
   * Group 1; ItemHarvestformListBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMHARVESTFORMLIST = 71;

  /**
   * Group 1; six slots with a CardView root, stored on the view under the numeric tag key.
   */
  private static final int LAYOUT_ITEMHUNTINGREGULATIONVIEW = 72;

  /**
   * Group 1; item_key_date_data is served by KeyDateItemBinding from the view alone.
   */
  private static final int LAYOUT_ITEMKEYDATEDATA = 73;

  /**
   * Group 1; ItemLayersViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMLAYERSVIEW = 74;

  /**
   * Group 1; ItemLegendChildViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMLEGENDCHILDVIEW = 75;

  /**
   * Group 1; ItemLegendViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMLEGENDVIEW = 76;

  /**
   * Group 1; ItemLeqLicenseViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMLEQLICENSEVIEW = 77;

  /**
   * Group 1; five slots, with tags cleared on the root and on two TextViews.
   */
  private static final int LAYOUT_ITEMLISTVIEW = 78;

  /**
   * Group 1; item_regulation_view is served by RegulationBindingImpl from the view alone.
   */
  private static final int LAYOUT_ITEMREGULATIONVIEW = 79;

  /**
   * Group 1; item_reservation_view is served by LicenseViewBindingImpl from the view alone.
   */
  private static final int LAYOUT_ITEMRESERVATIONVIEW = 80;

  /**
   * Group 1; ItemSocialListViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMSOCIALLISTVIEW = 81;

  /**
   * Group 1; ItemTideViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMTIDEVIEW = 82;

  /**
   * Group 1; item_toolbox_view is served by ImageTextBindingImpl from the view alone.
   */
  private static final int LAYOUT_ITEMTOOLBOXVIEW = 83;

  /**
   * Group 1; ItemWaterfowlBlindViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMWATERFOWLBLINDVIEW = 84;

  /**
   * Group 1; ItemWildContactViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMWILDCONTACTVIEW = 85;

  /**
   * Group 1; ItemWildReportViewBinding is built from the view alone.
   */
  private static final int LAYOUT_ITEMWILDREPORTVIEW = 86;

  /**
   * Group 1; ten slots, with an include binding at slot 1.
   */
  private static final int LAYOUT_LICENSEHARDCARDVIEW = 87;

  /**
   * Group 1; eight slots mapped without an id table, and all eight views have their tags cleared.
   */
  private static final int LAYOUT_LICENSETABVIEWLAYOUT = 88;

  /**
   * Group 1; MapsToolbarBinding is built from the view alone.
   */
  private static final int LAYOUT_MAPSTOOLBAR = 89;

  /**
   * Group 1; ModuleEnvironmentRecycledItemBinding is built from the view alone.
   */
  private static final int LAYOUT_MODULEENVIRONMENTRECYCLEDITEM = 90;

  /**
   * Group 1; ModulesEnvironmentDialogFragmentLayoutBinding is built from the view alone.
   */
  private static final int LAYOUT_MODULESENVIRONMENTDIALOGFRAGMENTLAYOUT = 91;

  /**
   * Group 1; a single slot, whose root TextView the binding keeps as label.
   */
  private static final int LAYOUT_MYSPINNER = 92;

  /**
   * Group 1; two slots, a ConstraintLayout root and a TextView.
   */
  private static final int LAYOUT_MYSPINNER2 = 93;

  /**
   * Group 1; NavigationMenuItemBinding is built from the view alone.
   */
  private static final int LAYOUT_NAVIGATIONMENUITEM = 94;

  /**
   * Group 1; ParentFilterRecycledViewBinding is built from the view alone.
   */
  private static final int LAYOUT_PARENTFILTERRECYCLEDVIEW = 95;

  /**
   * Group 1; a single slot, whose root SubsamplingScaleImageView the binding keeps as imageView.
   */
  private static final int LAYOUT_PDFPAGE = 96;

  /**
   * Group 1; PdfSearchResultRecycledItemBinding is built from the view alone.
   */
  private static final int LAYOUT_PDFSEARCHRESULTRECYCLEDITEM = 97;

  /**
   * Group 1; PdfViewFragmentBinding is built from the view alone.
   */
  private static final int LAYOUT_PDFVIEWFRAGMENT = 98;

  /**
   * Group 1; three slots are mapped, but the binding is built with a (0, view, null) constructor.
   */
  private static final int LAYOUT_POPUPWMA = 99;

  /**
   * The last number in group 1, since (100 - 1) / 50 = 1; SignInLayoutBinding is built from the
   * view alone.
   */
  private static final int LAYOUT_SIGNINLAYOUT = 100;

  /**
   * The first number in group 2, since (101 - 1) / 50 = 2; eight slots.
   */
  private static final int LAYOUT_SSNPOPUP = 101;

  /**
   * Group 2; four slots, with a ProgressBar at slot 1.
   */
  private static final int LAYOUT_SYNCBARVIEWLAYOUT = 102;

  /**
   * Group 2; five slots with a CardView root, built with a (0, view, null) constructor.
   */
  private static final int LAYOUT_TAGLIST = 103;

  /**
   * Group 2; test_tools_layout is served by FilterPanelBindingImpl over 25 slots.
   */
  private static final int LAYOUT_TESTTOOLSLAYOUT = 104;

  /**
   * Group 2; update_alert_dialog_fragment_layout is served by EventButtonsBindingImpl over nine
   * slots.
   */
  private static final int LAYOUT_UPDATEALERTDIALOGFRAGMENTLAYOUT = 105;

  /**
   * Group 2; fourteen slots, all passed to the constructor, with the binding stored under the
   * numeric tag key.
   */
  private static final int LAYOUT_VEHICLECHECKINQUESTIONLAYOUT = 106;

  /**
   * Group 2; seven slots, with a TableLayout root and three TableRows.
   */
  private static final int LAYOUT_VESSELRECYCLERITEM = 107;

  /**
   * Group 2; WmaEventItemBindingImpl is built from the view alone.
   */
  private static final int LAYOUT_WMAEVENTRECYCLEDITEM = 108;

  /**
   * Group 2; wma_filter_dialog_layout is served by SearchFormBindingImpl over eleven slots, stored
   * under the numeric tag key.
   */
  private static final int LAYOUT_WMAFILTERDIALOGLAYOUT = 109;

  /**
   * Group 2; two slots, with a Spinner at slot 1.
   */
  private static final int LAYOUT_WMAFILTERDIALOGSPINNERITEMRECYCLEDVIEW = 110;

  /**
   * Group 2; seven slots with a ConstraintLayout root.
   */
  private static final int LAYOUT_WMAGROUPMEMBERRECYCLEDITEM = 111;

  /**
   * Group 2; wma_parent_filter_dialog_layout is served by SearchLayoutBinding over eight slots.
   */
  private static final int LAYOUT_WMAPARENTFILTERDIALOGLAYOUT = 112;

  /**
   * Group 2; fourteen slots, with an include binding of type CustomerLookupDateBinding at slot 6.
   */
  private static final int LAYOUT_CUSTOMERLOOKUP = 113;

  /**
   * Group 2; five slots, bound by the same class that customer_lookup's include slot is cast to.
   */
  private static final int LAYOUT_CUSTOMERLOOKUPDATE = 114;

  /**
   * Group 2; twenty slots, and the whole array is handed to the constructor.
   */
  private static final int LAYOUT_VESSELHARDCARDVIEW = 115;

  /**
   * Group 2; the root view itself is taken as the TextView, with no mapBindings call.
   */
  private static final int LAYOUT_CODETABLELISTITEM = 116;

  /**
   * The highest number in use; (117 - 1) / 50 = 2, so group 2 actually spans 101 through 117 and
   * ends with ListItemBinding built from the view alone.
   */
  private static final int LAYOUT_LISTITEM = 117;

  /**
   * 115 is only the initial capacity, matching the number of put calls below; the array still
   * grows if more entries are added. Keys are R.layout ids and values are the LAYOUT_ constants.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(115);

  static {
    // Runs once, when the class is initialised, before either getDataBinder can read the table. A
    // layout id that is never put here reads back as 0, which both getDataBinder overloads treat
    // as unknown. A second put with the same R.layout key would replace the earlier value, so each
    // key must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bird_trial_info, LAYOUT_ACTIVITYBIRDTRIALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drag_location, LAYOUT_ACTIVITYDRAGLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_entry, LAYOUT_ATTACHMENTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bird_trial_d, LAYOUT_BIRDTRIALD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.composite_question_bottom_sheet_dialog_fragment, LAYOUT_COMPOSITEQUESTIONBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.composite_question_recycled_layout, LAYOUT_COMPOSITEQUESTIONRECYCLEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.composite_questions_inner_recycled_view, LAYOUT_COMPOSITEQUESTIONSINNERRECYCLEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_bottom_sheet_recycled_item, LAYOUT_CUSTOMERBOTTOMSHEETRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_layout, LAYOUT_DATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enotch_filter_recycled_item, LAYOUT_ENOTCHFILTERRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arc_g_i_s_maps, LAYOUT_FRAGMENTARCGISMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bird_trail_location_list_page, LAYOUT_FRAGMENTBIRDTRAILLOCATIONLISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_view_sheet, LAYOUT_FRAGMENTCUSTOMERVIEWSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enotch_filter_bottom_sheet_dialog_layout, LAYOUT_FRAGMENTENOTCHFILTERBOTTOMSHEETDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enotch_page, LAYOUT_FRAGMENTENOTCHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exempt_report, LAYOUT_FRAGMENTEXEMPTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feeding_page, LAYOUT_FRAGMENTFEEDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form, LAYOUT_FRAGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_sd_map_item, LAYOUT_FRAGMENTGOSDMAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_sd_portal_items, LAYOUT_FRAGMENTGOSDPORTALITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_w_m_a_check_in, LAYOUT_FRAGMENTGROUPWMACHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hard_card_page, LAYOUT_FRAGMENTHARDCARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_harvest_confirmation_page_dialog, LAYOUT_FRAGMENTHARVESTCONFIRMATIONPAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_harvest_history_page, LAYOUT_FRAGMENTHARVESTHISTORYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_harvest_list_page, LAYOUT_FRAGMENTHARVESTLISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_harvest_report_page, LAYOUT_FRAGMENTHARVESTREPORTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page_new, LAYOUT_FRAGMENTHOMEPAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_view_pager, LAYOUT_FRAGMENTHOMEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hunter_reporting_page, LAYOUT_FRAGMENTHUNTERREPORTINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hunting_regulation, LAYOUT_FRAGMENTHUNTINGREGULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keydate_signup_page, LAYOUT_FRAGMENTKEYDATESIGNUPPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keydate_view, LAYOUT_FRAGMENTKEYDATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license_list_page, LAYOUT_FRAGMENTLICENSELISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license_lookup, LAYOUT_FRAGMENTLICENSELOOKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license_lookup_email, LAYOUT_FRAGMENTLICENSELOOKUPEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license_view, LAYOUT_FRAGMENTLICENSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_view, LAYOUT_FRAGMENTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_search_results_bottom_sheet, LAYOUT_FRAGMENTPDFSEARCHRESULTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_up, LAYOUT_FRAGMENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regulation, LAYOUT_FRAGMENTREGULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_wildlife_violation, LAYOUT_FRAGMENTREPORTWILDLIFEVIOLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_media_page, LAYOUT_FRAGMENTSOCIALMEDIAPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solar_lunar_page, LAYOUT_FRAGMENTSOLARLUNARPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tide_page, LAYOUT_FRAGMENTTIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_message_page, LAYOUT_FRAGMENTUPDATEMESSAGEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_w_m_a_list, LAYOUT_FRAGMENTWMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_page, LAYOUT_FRAGMENTWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_member_search_dialog_layout, LAYOUT_GROUPMEMBERSEARCHDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_vehicle_check_in_bottom_sheet_layout, LAYOUT_GROUPVEHICLECHECKINBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_vehicle_check_in_recycled_item, LAYOUT_GROUPVEHICLECHECKINRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hard_hard_recycler_view_item, LAYOUT_HARDHARDRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.harvest_confirmation_page_recycler_view_layout, LAYOUT_HARVESTCONFIRMATIONPAGERECYCLERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.harvest_filter_fragment_layout, LAYOUT_HARVESTFILTERFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.harvest_filter_page_recycled_item, LAYOUT_HARVESTFILTERPAGERECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.harvest_history_question_item, LAYOUT_HARVESTHISTORYQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.harvest_numbers_recycled_item, LAYOUT_HARVESTNUMBERSRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.harvest_numbers_view, LAYOUT_HARVESTNUMBERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_basemap_view, LAYOUT_ITEMBASEMAPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bird_stop_view, LAYOUT_ITEMBIRDSTOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bird_taxonomy_view, LAYOUT_ITEMBIRDTAXONOMYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_list, LAYOUT_ITEMCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customerlicense_view, LAYOUT_ITEMCUSTOMERLICENSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day_view, LAYOUT_ITEMDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_digital_hardcard, LAYOUT_ITEMDIGITALHARDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enotch_tag_view, LAYOUT_ITEMENOTCHTAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feeding_view, LAYOUT_ITEMFEEDINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_view, LAYOUT_ITEMFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_go_sd_map_item_view, LAYOUT_ITEMGOSDMAPITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_go_sd_portal_item_view, LAYOUT_ITEMGOSDPORTALITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_harvest_history, LAYOUT_ITEMHARVESTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_harvestform_list, LAYOUT_ITEMHARVESTFORMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hunting_regulation_view, LAYOUT_ITEMHUNTINGREGULATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_key_date_data, LAYOUT_ITEMKEYDATEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layers_view, LAYOUT_ITEMLAYERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_legend_child_view, LAYOUT_ITEMLEGENDCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_legend_view, LAYOUT_ITEMLEGENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leq_license_view, LAYOUT_ITEMLEQLICENSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_view, LAYOUT_ITEMLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_regulation_view, LAYOUT_ITEMREGULATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reservation_view, LAYOUT_ITEMRESERVATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_list_view, LAYOUT_ITEMSOCIALLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tide_view, LAYOUT_ITEMTIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbox_view, LAYOUT_ITEMTOOLBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_waterfowl_blind_view, LAYOUT_ITEMWATERFOWLBLINDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wild_contact_view, LAYOUT_ITEMWILDCONTACTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wild_report_view, LAYOUT_ITEMWILDREPORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_hard_card_view, LAYOUT_LICENSEHARDCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_tab_view_layout, LAYOUT_LICENSETABVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_toolbar, LAYOUT_MAPSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_environment_recycled_item, LAYOUT_MODULEENVIRONMENTRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modules_environment_dialog_fragment_layout, LAYOUT_MODULESENVIRONMENTDIALOGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_spinner, LAYOUT_MYSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_spinner2, LAYOUT_MYSPINNER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_menu_item, LAYOUT_NAVIGATIONMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_filter_recycled_view, LAYOUT_PARENTFILTERRECYCLEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_page, LAYOUT_PDFPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_search_result_recycled_item, LAYOUT_PDFSEARCHRESULTRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_view_fragment, LAYOUT_PDFVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwma, LAYOUT_POPUPWMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_in_layout, LAYOUT_SIGNINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ssnpopup, LAYOUT_SSNPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sync_bar_view_layout, LAYOUT_SYNCBARVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_list, LAYOUT_TAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_tools_layout, LAYOUT_TESTTOOLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_alert_dialog_fragment_layout, LAYOUT_UPDATEALERTDIALOGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_check_in_question_layout, LAYOUT_VEHICLECHECKINQUESTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vessel_recycler_item, LAYOUT_VESSELRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wma_event_recycled_item, LAYOUT_WMAEVENTRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wma_filter_dialog_layout, LAYOUT_WMAFILTERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wma_filter_dialog_spinner_item_recycled_view, LAYOUT_WMAFILTERDIALOGSPINNERITEMRECYCLEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wma_group_member_recycled_item, LAYOUT_WMAGROUPMEMBERRECYCLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wma_parent_filter_dialog_layout, LAYOUT_WMAPARENTFILTERDIALOGLAYOUT);
    // These five entries sit outside the alphabetical run above. The order of the puts does not
    // affect lookups; only the value each key maps to matters, and that value picks both the group
    // and the case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_lookup, LAYOUT_CUSTOMERLOOKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_lookup_date, LAYOUT_CUSTOMERLOOKUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vessel_hard_card_view, LAYOUT_VESSELHARDCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.code_table_list_item, LAYOUT_CODETABLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item, LAYOUT_LISTITEM);
  }

  /**
   * Builds the binding for internal numbers 1 to 50, the block that getDataBinder sends here when
   * (number - 1) / 50 is 0. Each case compares the tag with its layout's literal; a mismatch
   * throws IllegalArgumentException, and so does a null tag, because equals is called on the
   * literal. Numbers outside 1 to 50 reach default and return null, so a direct caller must handle
   * null. For example, createBinding(LAYOUT_DATELAYOUT, root, "layout/date_layout_0") maps nine
   * slots and returns a DateLayoutBinding.
   */
  public static ViewDataBinding createBinding(int localizedLayoutId, View view, Object tag) {
    switch (localizedLayoutId) {
      case LAYOUT_ACTIVITYBIRDTRIALINFO: {
        // Each literal is the layout's name between "layout/" and "_0". Renaming a layout file
        // means changing both its R.layout put and this string, or every inflation of it throws
        // here.
        if (!"layout/activity_bird_trial_info_0".equals(tag)) {
          // The received tag and a prefix naming this layout are passed to
          // ExceptionMessageFormatter.format, and its result becomes the exception text.
          String message = ExceptionMessageFormatter.format(tag, "The tag for activity_bird_trial_info is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ActivityBirdTrialInfoBinding.sViewsWithIds;
        // mapBindings walks the inflated tree under view and returns an array of the given size,
        // 27 here, with slot 0 for the root. The size must exceed the highest index read below, or
        // the cast from bindings[26] would throw ArrayIndexOutOfBoundsException. The table in the
        // last argument lets views found by id fill their slots.
        Object[] bindings = ViewDataBinding.mapBindings(view, 27, null, ActivityBirdTrialInfoBinding.sViewsWithIds);
        // Each cast assumes the view type sitting at that slot. If a layout edit changes a view's
        // type, the failure appears here as ClassCastException rather than later inside the
        // binding.
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        ImageView imageView2 = (ImageView) bindings[2];
        Button button5 = (Button) bindings[5];
        TextView textView22 = (TextView) bindings[22];
        TextView textView6 = (TextView) bindings[6];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        ScrollView scrollView1 = (ScrollView) bindings[1];
        TextView textView23 = (TextView) bindings[23];
        Spinner spinner24 = (Spinner) bindings[24];
        TextView textView9 = (TextView) bindings[9];
        TextView textView21 = (TextView) bindings[21];
        RecyclerView recyclerView25 = (RecyclerView) bindings[25];
        RecyclerView recyclerView26 = (RecyclerView) bindings[26];
        TextView textView4 = (TextView) bindings[4];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        TextView textView15 = (TextView) bindings[15];
        TextView textView11 = (TextView) bindings[11];
        TextView textView19 = (TextView) bindings[19];
        TextView textView16 = (TextView) bindings[16];
        TextView textView18 = (TextView) bindings[18];
        TextView textView17 = (TextView) bindings[17];
        TextView textView14 = (TextView) bindings[14];
        TextView textView7 = (TextView) bindings[7];
        TextView textView20 = (TextView) bindings[20];
        TextView textView13 = (TextView) bindings[13];
        TextView textView10 = (TextView) bindings[10];
        TextView textView12 = (TextView) bindings[12];
        // The constructor takes its views in its own parameter order, not in slot order, so
        // reordering its parameters needs the same change here. createBinding receives no
        // DataBindingComponent, and this constructor gets null as its first argument.
        ActivityBirdTrialInfoBinding binding = new ActivityBirdTrialInfoBinding(null, view, relativeLayout0, imageView2, button5, textView6, linearLayout8, scrollView1, recyclerView25, recyclerView26,
            textView4, textView15, textView11, textView19, textView16, textView18, textView17, textView14, textView7, textView20, textView13,
            textView10, textView12);
        // -1L sets all 64 bits of mDirtyFlags. This happens before the tag clears and before
        // invalidateAll at the end of the case.
        binding.mDirtyFlags = -1L;
        // setTag(null) clears only the plain tag and leaves keyed tags alone, so it does not undo
        // the link that setRootTag makes next.
        binding.relativeLayout0.setTag(null);
        // Every case in this method that unpacks the array calls setRootTag with the view and then invalidateAll. invalidateAll
        // comes last, after the flags and tags are set, so keep that order when editing a case.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // The first view-only case in this method: after the tag check the constructor receives just
      // the view, and nothing else about it happens here.
      case LAYOUT_ACTIVITYDRAGLOCATION: {
        if (!"layout/activity_drag_location_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for activity_drag_location is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // No slot mapping, tag clearing or invalidateAll appears in this method for this layout;
        // everything after the tag check is left to the constructor call.
        return new MapLayoutBinding(view);
      }
      case LAYOUT_ATTACHMENTENTRY: {
        if (!"layout/attachment_entry_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for attachment_entry is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // attachment_entry is served by ActionRowBinding, so the layout name and the class name do
        // not match. Search by the LAYOUT_ constant, not by the class, when tracing it.
        Object viewIds = ActionRowBinding.sViewsWithIds;
        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ActionRowBinding.sViewsWithIds);
        TextView textView1 = (TextView) bindings[1];
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView3 = (ImageView) bindings[3];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        // The four slots are passed in the order 1, 2, 3, 0, with the root LinearLayout last; the
        // container field used below is how the case reaches a view for the tag clear.
        ActionRowBinding binding = new ActionRowBinding(null, view, textView1, imageView2, imageView3, linearLayout0);
        binding.mDirtyFlags = -1L;
        binding.container.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_BIRDTRIALD: {
        if (!"layout/bird_trial_d_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for bird_trial_d is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new BirdTrialDBinding(view);
      }
      case LAYOUT_COMPOSITEQUESTIONBOTTOMSHEETDIALOGFRAGMENT: {
        if (!"layout/composite_question_bottom_sheet_dialog_fragment_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag,
              "The tag for composite_question_bottom_sheet_dialog_fragment is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CompositeQuestionBottomSheetDialogFragmentBinding(view);
      }
      case LAYOUT_COMPOSITEQUESTIONRECYCLEDLAYOUT: {
        if (!"layout/composite_question_recycled_layout_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for composite_question_recycled_layout is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CompositeQuestionRecycledLayoutBinding(view);
      }
      case LAYOUT_COMPOSITEQUESTIONSINNERRECYCLEDVIEW: {
        if (!"layout/composite_questions_inner_recycled_view_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for composite_questions_inner_recycled_view is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CompositeQuestionsInnerRecycledViewBinding(view);
      }
      case LAYOUT_CUSTOMERBOTTOMSHEETRECYCLEDITEM: {
        if (!"layout/customer_bottom_sheet_recycled_item_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for customer_bottom_sheet_recycled_item is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CustomerBottomSheetRecycledItemBinding(view);
      }
      case LAYOUT_DATELAYOUT: {
        if (!"layout/date_layout_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for date_layout is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = DateLayoutBinding.sViewsWithIds;
        // Nine slots are mapped, but DateLayoutBinding receives only five child views. The root is
        // not among them, so its tag is cleared through bindings[0] instead of a binding field.
        Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, DateLayoutBinding.sViewsWithIds);
        ImageButton imageButton7 = (ImageButton) bindings[7];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        EditText editText4 = (EditText) bindings[4];
        EditText editText2 = (EditText) bindings[2];
        TextView textView8 = (TextView) bindings[8];
        TextView textView3 = (TextView) bindings[3];
        TextView textView5 = (TextView) bindings[5];
        EditText editText6 = (EditText) bindings[6];
        DateLayoutBinding binding = new DateLayoutBinding(null, view, imageButton7, editText4, editText2, textView8, editText6);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_ENOTCHFILTERRECYCLEDITEM: {
        if (!"layout/enotch_filter_recycled_item_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for enotch_filter_recycled_item is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = EnotchFilterRecycledItemBinding.sViewsWithIds;
        // Three slots: slot 0 is the root ConstraintLayout, cleared below, and slots 2 and 1 go to
        // the constructor in that reversed order.
        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, EnotchFilterRecycledItemBinding.sViewsWithIds);
        MultiSelectSpinner multiSelectSpinner2 = (MultiSelectSpinner) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        EnotchFilterRecycledItemBinding binding = new EnotchFilterRecycledItemBinding(null, view, multiSelectSpinner2, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTARCGISMAPS: {
        if (!"layout/fragment_arc_g_i_s_maps_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_arc_g_i_s_maps is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The layout name and the binding class differ here, and only the view is passed after the
        // tag check.
        return new FragmentSyteNixBinding(view);
      }
      case LAYOUT_FRAGMENTBIRDTRAILLOCATIONLISTPAGE: {
        if (!"layout/fragment_bird_trail_location_list_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag,
              "The tag for fragment_bird_trail_location_list_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentBirdTrailLocationListPageBinding.sViewsWithIds;
        // Seven slots. Only the two Buttons at slots 4 and 5 and the RecyclerView at slot 6 reach
        // the constructor, which takes the view first and null last, unlike cases that pass null
        // first.
        Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, FragmentBirdTrailLocationListPageBinding.sViewsWithIds);
        RecyclerView recyclerView6 = (RecyclerView) bindings[6];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        Button button4 = (Button) bindings[4];
        Button button5 = (Button) bindings[5];
        FragmentBirdTrailLocationListPageBinding binding = new FragmentBirdTrailLocationListPageBinding(view, button4, button5, recyclerView6, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTCUSTOMERVIEWSHEET: {
        if (!"layout/fragment_customer_view_sheet_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_customer_view_sheet is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentCustomerViewSheetBinding.sViewsWithIds;
        // Two slots: a LinearLayout root at 0 and a RecyclerView at 1; only the RecyclerView is
        // passed to the binding.
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FragmentCustomerViewSheetBinding.sViewsWithIds);
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        FragmentCustomerViewSheetBinding binding = new FragmentCustomerViewSheetBinding(null, view, recyclerView1);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTENOTCHFILTERBOTTOMSHEETDIALOGLAYOUT: {
        if (!"layout/fragment_enotch_filter_bottom_sheet_dialog_layout_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag,
              "The tag for fragment_enotch_filter_bottom_sheet_dialog_layout is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object includes = FragmentEnotchFilterBottomSheetDialogLayoutBinding.sIncludes;
        // The include table passed as the third argument makes mapBindings put the included
        // layout's binding object, not a view, in slot 1. That is why slot 1 is cast to
        // EnotchFilterIncludeBinding below.
        Object[] bindings = ViewDataBinding.mapBindings(view, 7, FragmentEnotchFilterBottomSheetDialogLayoutBinding.sIncludes, FragmentEnotchFilterBottomSheetDialogLayoutBinding.sViewsWithIds);
        Button button5 = (Button) bindings[5];
        Button button4 = (Button) bindings[4];
        Button button6 = (Button) bindings[6];
        EnotchFilterIncludeBinding include1 = (EnotchFilterIncludeBinding) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        // The constructor receives the three Buttons, the include binding, the TextView and the
        // RecyclerView, in the order 5, 4, 6, 1, 2, 3.
        FragmentEnotchFilterBottomSheetDialogLayoutBinding binding = new FragmentEnotchFilterBottomSheetDialogLayoutBinding(null, view, button5, button4, button6, include1, textView2, recyclerView3);
        binding.mDirtyFlags = -1L;
        // The include's binding, read back as sortingSection, is pointed at this binding through
        // mContainingBinding. The null check covers slot 1 being empty, in which case no link is
        // made and construction continues.
        ViewDataBinding filterInclude = binding.sortingSection;
        if (filterInclude != null) {
          filterInclude.mContainingBinding = binding;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTENOTCHPAGE: {
        if (!"layout/fragment_enotch_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_enotch_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new FragmentEnotchPageBinding(view);
      }
      case LAYOUT_FRAGMENTEXEMPTREPORT: {
        if (!"layout/fragment_exempt_report_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_exempt_report is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentExemptReportBinding.sViewsWithIds;
        // Three slots: the root LinearLayout, a CustomerLookupView at 1 and a Button at 2. The
        // constructor takes the view first, then the Button before the lookup view, then null.
        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, FragmentExemptReportBinding.sViewsWithIds);
        CustomerLookupView customerLookupView1 = (CustomerLookupView) bindings[1];
        Button button2 = (Button) bindings[2];
        FragmentExemptReportBinding binding = new FragmentExemptReportBinding(view, button2, customerLookupView1, null);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTFEEDINGPAGE: {
        if (!"layout/fragment_feeding_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_feeding_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentFeedingPageBinding.sViewsWithIds;
        // Four slots: the root ConstraintLayout, a TextView at 1, a Button at 2 and a RecyclerView
        // at 3.
        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, FragmentFeedingPageBinding.sViewsWithIds);
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        Button button2 = (Button) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        FragmentFeedingPageBinding binding = new FragmentFeedingPageBinding(view, button2, textView1, recyclerView3, null);
        binding.mDirtyFlags = -1L;
        // Apart from the root, textView1 is the only child whose tag is cleared here; the Button
        // and RecyclerView are not touched.
        binding.textView1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTFORM: {
        if (!"layout/fragment_form_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_form is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentFormBinding.sViewsWithIds;
        // Three slots. The root ConstraintLayout at slot 0 is both passed to the constructor and
        // cleared through the constraintLayout0 field.
        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, FragmentFormBinding.sViewsWithIds);
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ProgressBar progressBar2 = (ProgressBar) bindings[2];
        FragmentFormBinding binding = new FragmentFormBinding(null, view, recyclerView1, constraintLayout0, progressBar2);
        binding.mDirtyFlags = -1L;
        binding.constraintLayout0.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTGOSDMAPITEM: {
        if (!"layout/fragment_go_sd_map_item_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_go_sd_map_item is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // fragment_go_sd_map_item reuses ListLayoutBindingImpl. The root at slot 0 is passed in,
        // then its tag is cleared through the constraintLayout field.
        Object viewIds = ListLayoutBindingImpl.sViewsWithIds;
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ListLayoutBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        ListLayoutBindingImpl binding = new ListLayoutBindingImpl(null, view, constraintLayout0, recyclerView1);
        binding.mDirtyFlags = -1L;
        binding.constraintLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTGOSDPORTALITEMS: {
        if (!"layout/fragment_go_sd_portal_items_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_go_sd_portal_items is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // fragment_go_sd_portal_items reuses RecyclerLayoutBindingImpl, and its root is cleared
        // through the rootLayout field.
        Object viewIds = RecyclerLayoutBindingImpl.sViewsWithIds;
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, RecyclerLayoutBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        RecyclerLayoutBindingImpl binding = new RecyclerLayoutBindingImpl(null, view, constraintLayout0, recyclerView1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTGROUPWMACHECKIN: {
        if (!"layout/fragment_group_w_m_a_check_in_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_group_w_m_a_check_in is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentGroupWMACheckInBinding.sViewsWithIds;
        // Eight slots. The constructor takes five of the seven child slots, namely 1, 4, 7, 6 and
        // 2, in that order.
        Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, FragmentGroupWMACheckInBinding.sViewsWithIds);
        TextView textView1 = (TextView) bindings[1];
        Button button4 = (Button) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        Button button7 = (Button) bindings[7];
        RecyclerView recyclerView6 = (RecyclerView) bindings[6];
        Spinner spinner2 = (Spinner) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        FragmentGroupWMACheckInBinding binding = new FragmentGroupWMACheckInBinding(null, view, textView1, button4, button7, recyclerView6, spinner2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHARDCARDPAGE: {
        if (!"layout/fragment_hard_card_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_hard_card_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentHardCardPageBinding.sViewsWithIds;
        // Five slots. All four children are passed in the order 2, 3, 4, 1, and the LinearLayout
        // root is cleared through the array.
        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, FragmentHardCardPageBinding.sViewsWithIds);
        Spinner spinner2 = (Spinner) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        ViewPager2 viewPager4 = (ViewPager2) bindings[4];
        ImageButton imageButton1 = (ImageButton) bindings[1];
        FragmentHardCardPageBinding binding = new FragmentHardCardPageBinding(null, view, spinner2, textView3, viewPager4, imageButton1);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHARVESTCONFIRMATIONPAGEDIALOG: {
        if (!"layout/fragment_harvest_confirmation_page_dialog_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag,
              "The tag for fragment_harvest_confirmation_page_dialog is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentHarvestConfirmationPageDialogBinding.sViewsWithIds;
        // Six slots. The constructor takes four of the five child slots, in the order 5, 3, 4, 2.
        Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, FragmentHarvestConfirmationPageDialogBinding.sViewsWithIds);
        TextView textView1 = (TextView) bindings[1];
        Button button5 = (Button) bindings[5];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        Button button4 = (Button) bindings[4];
        ImageView imageView2 = (ImageView) bindings[2];
        FragmentHarvestConfirmationPageDialogBinding binding = new FragmentHarvestConfirmationPageDialogBinding(null, view, button5, recyclerView3, button4, imageView2);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHARVESTHISTORYPAGE: {
        if (!"layout/fragment_harvest_history_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_harvest_history_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // fragment_harvest_history_page maps to JalroRenBindingImpl. Its root at index 0 is
        // a SwipeRefreshLayout, which is kept on the binding.
        Object viewIds = JalroRenBindingImpl.sViewsWithIds;
        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, JalroRenBindingImpl.sViewsWithIds);
        Spinner spinner2 = (Spinner) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout0 = (SwipeRefreshLayout) bindings[0];
        JalroRenBindingImpl binding = new JalroRenBindingImpl(null, view, spinner2, textView1, recyclerView3, swipeRefreshLayout0);
        binding.mDirtyFlags = -1L;
        // Both the title TextView and the root have their tags cleared, the root through the
        // swipeRefresh field.
        binding.titleView.setTag(null);
        binding.swipeRefresh.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHARVESTLISTPAGE: {
        if (!"layout/fragment_harvest_list_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_harvest_list_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentHarvestListPageBinding.sViewsWithIds;
        // Seven slots. The constructor receives slots 4, 5, 1, 0 and 6, and the root at slot 0 is
        // cleared as rootLayout.
        Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, FragmentHarvestListPageBinding.sViewsWithIds);
        TextView textView3 = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        Button button4 = (Button) bindings[4];
        Button button5 = (Button) bindings[5];
        ImageView imageView1 = (ImageView) bindings[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView6 = (RecyclerView) bindings[6];
        FragmentHarvestListPageBinding binding = new FragmentHarvestListPageBinding(null, view, button4, button5, imageView1, constraintLayout0, recyclerView6);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHARVESTREPORTPAGE: {
        if (!"layout/fragment_harvest_report_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_harvest_report_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new FragmentHarvestReportPageBinding(view);
      }
      case LAYOUT_FRAGMENTHOMEPAGENEW: {
        if (!"layout/fragment_home_page_new_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_home_page_new is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentHomePageNewBinding.sViewsWithIds;
        // Nine slots, holding a constraint Group, a Guideline, a NestedScrollView, three
        // ImageViews and two RecyclerViews.
        Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, FragmentHomePageNewBinding.sViewsWithIds);
        Group group5 = (Group) bindings[5];
        Guideline guideline8 = (Guideline) bindings[8];
        ImageView imageView1 = (ImageView) bindings[1];
        NestedScrollView nestedScrollView2 = (NestedScrollView) bindings[2];
        RecyclerView recyclerView4 = (RecyclerView) bindings[4];
        RecyclerView recyclerView7 = (RecyclerView) bindings[7];
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView6 = (ImageView) bindings[6];
        // The eight child slots are passed in the order 5, 8, 1, 2, 4, 7, 3, 6, which has no
        // relation to their indices.
        FragmentHomePageNewBinding binding = new FragmentHomePageNewBinding(null, view, group5, guideline8, imageView1, nestedScrollView2, recyclerView4, recyclerView7, imageView3, imageView6);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHOMEVIEWPAGER: {
        if (!"layout/fragment_home_view_pager_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_home_view_pager is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = PagerLayoutBinding.sViewsWithIds;
        // Two slots: the root ConstraintLayout, cleared below, and the ViewPager2 at slot 1 that
        // the constructor keeps.
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, PagerLayoutBinding.sViewsWithIds);
        ViewPager2 viewPager1 = (ViewPager2) bindings[1];
        PagerLayoutBinding binding = new PagerLayoutBinding(null, view, viewPager1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHUNTERREPORTINGPAGE: {
        if (!"layout/fragment_hunter_reporting_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_hunter_reporting_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ButtonSpinnerListBinding.sViewsWithIds;
        // Six slots. The constructor takes four of the five child slots, in the order 2, 1, 3, 5.
        Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ButtonSpinnerListBinding.sViewsWithIds);
        Button button2 = (Button) bindings[2];
        Spinner spinner1 = (Spinner) bindings[1];
        TextView textView4 = (TextView) bindings[4];
        Button button3 = (Button) bindings[3];
        RecyclerView recyclerView5 = (RecyclerView) bindings[5];
        ButtonSpinnerListBinding binding = new ButtonSpinnerListBinding(null, view, button2, spinner1, button3, recyclerView5);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTHUNTINGREGULATION: {
        if (!"layout/fragment_hunting_regulation_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_hunting_regulation is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentHuntingRegulationBinding.sViewsWithIds;
        // Two slots: the RelativeLayout root, passed in and later cleared as rootLayout, and a
        // RecyclerView at slot 1.
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FragmentHuntingRegulationBinding.sViewsWithIds);
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        FragmentHuntingRegulationBinding binding = new FragmentHuntingRegulationBinding(null, view, relativeLayout0, recyclerView1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTKEYDATESIGNUPPAGE: {
        if (!"layout/fragment_keydate_signup_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_keydate_signup_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentKeydateSignupPageBinding.sViewsWithIds;
        // Twelve slots. The constructor receives the six Switches and two Buttons in the order 3,
        // 8, 5, 6, 4, 7, 2, 1.
        Object[] bindings = ViewDataBinding.mapBindings(view, 12, null, FragmentKeydateSignupPageBinding.sViewsWithIds);
        Switch switch3 = (Switch) bindings[3];
        Switch switch8 = (Switch) bindings[8];
        Switch switch5 = (Switch) bindings[5];
        Switch switch6 = (Switch) bindings[6];
        Switch switch4 = (Switch) bindings[4];
        Switch switch7 = (Switch) bindings[7];
        Button button2 = (Button) bindings[2];
        Button button1 = (Button) bindings[1];
        TextView textView11 = (TextView) bindings[11];
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        TextView textView9 = (TextView) bindings[9];
        FragmentKeydateSignupPageBinding binding = new FragmentKeydateSignupPageBinding(null, view, switch3, switch8, switch5, switch6, switch4, switch7, button2, button1);
        binding.mDirtyFlags = -1L;
        // Each view passed to the constructor has its tag cleared, not only the root. The
        // TextViews and LinearLayout at slots 9 to 11 are left as they are.
        binding.switch3.setTag(null);
        binding.switch8.setTag(null);
        binding.switch5.setTag(null);
        binding.switch6.setTag(null);
        binding.switch4.setTag(null);
        binding.switch7.setTag(null);
        binding.button2.setTag(null);
        binding.button1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTKEYDATEVIEW: {
        if (!"layout/fragment_keydate_view_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_keydate_view is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentKeydateViewBinding.sViewsWithIds;
        // Three slots. As in fragment_exempt_report, the constructor takes the view first and null
        // last.
        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, FragmentKeydateViewBinding.sViewsWithIds);
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        Button button1 = (Button) bindings[1];
        FragmentKeydateViewBinding binding = new FragmentKeydateViewBinding(view, button1, recyclerView2, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTLICENSELISTPAGE: {
        if (!"layout/fragment_license_list_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_license_list_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new FragmentLicenseListPageBinding(view);
      }
      case LAYOUT_FRAGMENTLICENSELOOKUP: {
        if (!"layout/fragment_license_lookup_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_license_lookup is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentLicenseLookupBinding.sViewsWithIds;
        // Three slots: the root ConstraintLayout, a CustomerLookupView at 1 and a Button at 2.
        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, FragmentLicenseLookupBinding.sViewsWithIds);
        Button button2 = (Button) bindings[2];
        CustomerLookupView customerLookupView1 = (CustomerLookupView) bindings[1];
        FragmentLicenseLookupBinding binding = new FragmentLicenseLookupBinding(view, button2, customerLookupView1, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTLICENSELOOKUPEMAIL: {
        if (!"layout/fragment_license_lookup_email_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_license_lookup_email is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentLicenseLookupEmailBinding.sViewsWithIds;
        // Four slots under a ScrollView root. The constructor takes slots 3, 2 and 1.
        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, FragmentLicenseLookupEmailBinding.sViewsWithIds);
        Button button3 = (Button) bindings[3];
        Button button2 = (Button) bindings[2];
        CustomerLookupView customerLookupView1 = (CustomerLookupView) bindings[1];
        FragmentLicenseLookupEmailBinding binding = new FragmentLicenseLookupEmailBinding(null, view, button3, button2, customerLookupView1);
        binding.mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTLICENSEVIEW: {
        if (!"layout/fragment_license_view_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_license_view is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentLicenseViewBinding.sViewsWithIds;
        // Fourteen slots under a SwipeRefreshLayout root, including a LicenseTabView at slot 6.
        Object[] bindings = ViewDataBinding.mapBindings(view, 14, null, FragmentLicenseViewBinding.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        Button button11 = (Button) bindings[11];
        TextView textView5 = (TextView) bindings[5];
        TextView textView3 = (TextView) bindings[3];
        RecyclerView recyclerView7 = (RecyclerView) bindings[7];
        Button button8 = (Button) bindings[8];
        ImageView imageView13 = (ImageView) bindings[13];
        TextView textView1 = (TextView) bindings[1];
        TextView textView4 = (TextView) bindings[4];
        LicenseTabView licenseTabView6 = (LicenseTabView) bindings[6];
        Button button12 = (Button) bindings[12];
        SwipeRefreshLayout swipeRefreshLayout0 = (SwipeRefreshLayout) bindings[0];
        Button button9 = (Button) bindings[9];
        Button button10 = (Button) bindings[10];
        // Every one of the fourteen slots, root included, is passed to the constructor.
        FragmentLicenseViewBinding binding = new FragmentLicenseViewBinding(null, view, textView2, button11, textView5, textView3, recyclerView7, button8, imageView13, textView1, textView4,
            licenseTabView6, button12, swipeRefreshLayout0, button9, button10);
        binding.mDirtyFlags = -1L;
        // Seven fields have their tags cleared: five TextViews, the LicenseTabView and the root as
        // swipeRefresh. The Buttons, the RecyclerView and the ImageView are not touched.
        binding.textView2.setTag(null);
        binding.textView5.setTag(null);
        binding.textView3.setTag(null);
        binding.textView1.setTag(null);
        binding.textView4.setTag(null);
        binding.licenseTabView.setTag(null);
        binding.swipeRefresh.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTLISTVIEW: {
        if (!"layout/fragment_list_view_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_list_view is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentListViewBinding.sViewsWithIds;
        // Five slots, with an AppCompatButton at slot 3; the root ConstraintLayout is passed in
        // and cleared as listViewLayout.
        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, FragmentListViewBinding.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        AppCompatButton appCompatButton3 = (AppCompatButton) bindings[3];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView4 = (RecyclerView) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        FragmentListViewBinding binding = new FragmentListViewBinding(null, view, imageView1, appCompatButton3, constraintLayout0, recyclerView4, textView2);
        binding.mDirtyFlags = -1L;
        binding.listViewLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTPDFSEARCHRESULTSBOTTOMSHEET: {
        if (!"layout/fragment_pdf_search_results_bottom_sheet_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag,
              "The tag for fragment_pdf_search_results_bottom_sheet is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentPdfSearchResultsBottomSheetBinding.sViewsWithIds;
        // Three slots. Only the RecyclerView at slot 2 reaches the binding, and the root is
        // cleared through the array.
        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, FragmentPdfSearchResultsBottomSheetBinding.sViewsWithIds);
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        FragmentPdfSearchResultsBottomSheetBinding binding = new FragmentPdfSearchResultsBottomSheetBinding(null, view, recyclerView2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTPOPUP: {
        if (!"layout/fragment_pop_up_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_pop_up is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentPopUpBinding.sViewsWithIds;
        // Sixteen slots under a LinearLayout root, including an ObservableWebView, a
        // MaterialButton, two RecyclerViews and four ImageViews.
        Object[] bindings = ViewDataBinding.mapBindings(view, 16, null, FragmentPopUpBinding.sViewsWithIds);
        MaterialButton materialButton14 = (MaterialButton) bindings[14];
        ImageView imageView6 = (ImageView) bindings[6];
        TextView textView10 = (TextView) bindings[10];
        RecyclerView recyclerView13 = (RecyclerView) bindings[13];
        ImageView imageView7 = (ImageView) bindings[7];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        ImageView imageView5 = (ImageView) bindings[5];
        TextView textView9 = (TextView) bindings[9];
        TextView textView3 = (TextView) bindings[3];
        TextView textView15 = (TextView) bindings[15];
        RecyclerView recyclerView11 = (RecyclerView) bindings[11];
        ImageView imageView4 = (ImageView) bindings[4];
        ObservableWebView observableWebView12 = (ObservableWebView) bindings[12];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        TextView textView2 = (TextView) bindings[2];
        // The constructor takes thirteen of the fifteen child slots; the ConstraintLayout at 1 and
        // the LinearLayout at 8 are not among them.
        FragmentPopUpBinding binding = new FragmentPopUpBinding(null, view, materialButton14, imageView6, textView10, recyclerView13, imageView7, imageView5, textView9, textView3, textView15,
            recyclerView11, imageView4, observableWebView12, textView2);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTREGULATION: {
        if (!"layout/fragment_regulation_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_regulation is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentRegulationBinding.sViewsWithIds;
        // Two slots, with the same RelativeLayout root and RecyclerView as
        // fragment_hunting_regulation, cleared as rootLayout.
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FragmentRegulationBinding.sViewsWithIds);
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        FragmentRegulationBinding binding = new FragmentRegulationBinding(null, view, relativeLayout0, recyclerView1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTREPORTWILDLIFEVIOLATION: {
        if (!"layout/fragment_report_wildlife_violation_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_report_wildlife_violation is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ReportWildBinding(view);
      }
      case LAYOUT_FRAGMENTSOCIALMEDIAPAGE: {
        if (!"layout/fragment_social_media_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_social_media_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentSocialMediaPageBinding.sViewsWithIds;
        // Four slots. Only the RecyclerView at slot 3 is passed to FragmentSocialMediaPageBinding.
        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, FragmentSocialMediaPageBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        FragmentSocialMediaPageBinding binding = new FragmentSocialMediaPageBinding(null, view, recyclerView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTSOLARLUNARPAGE: {
        if (!"layout/fragment_solar_lunar_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_solar_lunar_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new FragmentSolarLunarPageBinding(view);
      }
      case LAYOUT_FRAGMENTTIDEPAGE: {
        if (!"layout/fragment_tide_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_tide_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentTidePageBinding.sViewsWithIds;
        // Five slots. All of them, root included, are passed to the constructor in the order 3, 0,
        // 2, 1, 4.
        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, FragmentTidePageBinding.sViewsWithIds);
        Button button3 = (Button) bindings[3];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        RecyclerView recyclerView4 = (RecyclerView) bindings[4];
        FragmentTidePageBinding binding = new FragmentTidePageBinding(null, view, button3, constraintLayout0, textView2, textView1, recyclerView4);
        binding.mDirtyFlags = -1L;
        // The root and both TextViews have their tags cleared through binding fields; the Button
        // and RecyclerView are not touched.
        binding.constraintLayout0.setTag(null);
        binding.textView2.setTag(null);
        binding.textView1.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTUPDATEMESSAGEPAGE: {
        if (!"layout/fragment_update_message_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_update_message_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ForcedUpdateBindingImpl.sViewsWithIds;
        // Seven slots. The constructor takes the two Buttons and two TextViews, in the order 5, 3,
        // 1, 4.
        Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, ForcedUpdateBindingImpl.sViewsWithIds);
        Button button5 = (Button) bindings[5];
        Guideline guideline6 = (Guideline) bindings[6];
        ImageView imageView2 = (ImageView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        Button button4 = (Button) bindings[4];
        ForcedUpdateBindingImpl binding = new ForcedUpdateBindingImpl(null, view, button5, textView3, textView1, button4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared first, then textView1's, both before setRootTag.
        binding.subtitleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_FRAGMENTWMALIST: {
        if (!"layout/fragment_w_m_a_list_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_w_m_a_list is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // fragment_w_m_a_list maps to WmaEventsBindingImpl, which is built from the view alone.
        return new WmaEventsBindingImpl(view);
      }
      case LAYOUT_FRAGMENTWEBPAGE: {
        if (!"layout/fragment_web_page_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for fragment_web_page is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FragmentWebPageBinding.sViewsWithIds;
        // Five slots: the root ConstraintLayout, a WebView at 1, two TextViews at 2 and 3, and a
        // ProgressBar at 4.
        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, FragmentWebPageBinding.sViewsWithIds);
        ProgressBar progressBar4 = (ProgressBar) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        WebView webView1 = (WebView) bindings[1];
        FragmentWebPageBinding binding = new FragmentWebPageBinding(null, view, progressBar4, textView2, textView3, webView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_GROUPMEMBERSEARCHDIALOGLAYOUT: {
        if (!"layout/group_member_search_dialog_layout_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for group_member_search_dialog_layout is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = GroupMemberSearchDialogLayoutBinding.sViewsWithIds;
        // Four slots. The constructor takes the two Buttons and the CustomerLookupView, in the
        // order 3, 2, 1.
        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, GroupMemberSearchDialogLayoutBinding.sViewsWithIds);
        Button button3 = (Button) bindings[3];
        Button button2 = (Button) bindings[2];
        CustomerLookupView customerLookupView1 = (CustomerLookupView) bindings[1];
        GroupMemberSearchDialogLayoutBinding binding = new GroupMemberSearchDialogLayoutBinding(null, view, button3, button2, customerLookupView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_GROUPVEHICLECHECKINBOTTOMSHEETLAYOUT: {
        if (!"layout/group_vehicle_check_in_bottom_sheet_layout_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag,
              "The tag for group_vehicle_check_in_bottom_sheet_layout is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = GroupVehicleCheckInBottomSheetLayoutBinding.sViewsWithIds;
        // Four slots. The constructor takes the view first, then the Button, TextView and
        // RecyclerView, then null.
        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, GroupVehicleCheckInBottomSheetLayoutBinding.sViewsWithIds);
        Button button3 = (Button) bindings[3];
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        GroupVehicleCheckInBottomSheetLayoutBinding binding = new GroupVehicleCheckInBottomSheetLayoutBinding(view, button3, textView1, recyclerView2, null);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case LAYOUT_GROUPVEHICLECHECKINRECYCLEDITEM: {
        if (!"layout/group_vehicle_check_in_recycled_item_0".equals(tag)) {
          String message = ExceptionMessageFormatter.format(tag, "The tag for group_vehicle_check_in_recycled_item is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = VehicleRegistrationBindingImpl.sViewsWithIds;
        // Two slots: the root ConstraintLayout, cleared below, and a
        // VehicleRegistrationQuestionView at slot 1, which is passed in.
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, VehicleRegistrationBindingImpl.sViewsWithIds);
        VehicleRegistrationQuestionView questionView1 = (VehicleRegistrationQuestionView) bindings[1];
        VehicleRegistrationBindingImpl binding = new VehicleRegistrationBindingImpl(null, view, questionView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Reached for 0, for any number above 50 and for any number with no case here. getDataBinder
      // only calls this for 1 to 50, but a direct caller can pass anything.
      default:
        return null;
    }
  }

  /**
   * Resolves layoutId through INTERNAL_LAYOUT_ID_LOOKUP, rejects a root with no tag, then picks a
   * group from the internal number. Group 0 goes to createBinding, and groups 1 and 2 are switched
   * inline. Each case either returns a new binding or throws on a wrong tag. bindingComponent is
   * never read. For example, a layout whose internal number is 64 gives (64 - 1) / 50 = 1, so the
   * group-1 switch builds ItemDigitalHardcardBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key with no entry, so a layout id that was never put here
    // yields 0 and skips to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    ViewDataBinding result = null;
    // Only positive numbers are dispatched, and every value put in the table is at least 1.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A missing tag is rejected before any group is chosen, with RuntimeException rather than
      // the IllegalArgumentException that a wrong tag gets.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      if (group == 0) {
        // createBinding's result, null included, is returned as it is; group 0 is the only group
        // handled outside this method.
        return createBinding(localizedLayoutId, view, tag);
      }
      if (group == 1) {
        // groupBinding is assigned on every path through the switch, default included, so the
        // single return after it always reads a definite value.
        ViewDataBinding groupBinding;
        switch (localizedLayoutId) {
          case LAYOUT_HARDHARDRECYCLERVIEWITEM:
            if (!"layout/hard_hard_recycler_view_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for hard_hard_recycler_view_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // Cases that pass only the view build the binding from it directly. No tags are
            // cleared and invalidateAll is not called at this level.
            groupBinding = new HardHardRecyclerViewItemBinding(view);
            // break leaves the switch with groupBinding set, and the return after the switch hands
            // it back.
            break;
          case LAYOUT_HARVESTCONFIRMATIONPAGERECYCLERVIEWLAYOUT:
            if (!"layout/harvest_confirmation_page_recycler_view_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for harvest_confirmation_page_recycler_view_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new HarvestConfirmationPageRecyclerViewLayoutBinding(view);
            break;
          case LAYOUT_HARVESTFILTERFRAGMENTLAYOUT:
            if (!"layout/harvest_filter_fragment_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for harvest_filter_fragment_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new HarvestFilterFragmentLayoutBinding(view);
            break;
          case LAYOUT_HARVESTFILTERPAGERECYCLEDITEM: {
            if (!"layout/harvest_filter_page_recycled_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for harvest_filter_page_recycled_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // Both tables are null, so no views are placed by id or as includes. The three slots
            // come from the views that carry binding tags in the layout.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, null);
            CardView cardView0 = (CardView) bindings[0];
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            // harvest_filter_page_recycled_item is served by ResumeCardBinding. The CardView root
            // is passed first, then the TextViews at slots 2 and 1.
            ResumeCardBinding binding = new ResumeCardBinding(null, view, cardView0, textView2, textView1);
            // groupBinding is set right after construction so that the keyed setTag below can
            // store it.
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            // All three views passed in have their tags cleared, the root as card and the two
            // TextViews as resumeDetail and resumeLabel.
            binding.card.setTag(null);
            binding.resumeLabel.setTag(null);
            binding.resumeDetail.setTag(null);
            // Instead of calling setRootTag, many cases in this group store the binding on view with
            // View.setTag(int, Object) under key 2131427694. That method throws
            // IllegalArgumentException when the key is not a resource id, so the key must stay
            // one.
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_HARVESTHISTORYQUESTIONITEM:
            if (!"layout/harvest_history_question_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for harvest_history_question_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new HarvestHistoryQuestionItemBinding(view);
            break;
          case LAYOUT_HARVESTNUMBERSRECYCLEDITEM:
            if (!"layout/harvest_numbers_recycled_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for harvest_numbers_recycled_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new HarvestNumbersRecycledItemBinding(view);
            break;
          case LAYOUT_HARVESTNUMBERSVIEW:
            if (!"layout/harvest_numbers_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for harvest_numbers_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new HarvestNumbersViewBinding(view);
            break;
          case LAYOUT_ITEMBASEMAPVIEW:
            if (!"layout/item_basemap_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_basemap_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemBasemapViewBinding(view);
            break;
          case LAYOUT_ITEMBIRDSTOPVIEW:
            if (!"layout/item_bird_stop_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_bird_stop_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemBirdStopViewBinding(view);
            break;
          case LAYOUT_ITEMBIRDTAXONOMYVIEW:
            if (!"layout/item_bird_taxonomy_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_bird_taxonomy_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemBirdTaxonomyViewBinding(view);
            break;
          case LAYOUT_ITEMCUSTOMERLIST:
            if (!"layout/item_customer_list_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_customer_list is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemCustomerListBinding(view);
            break;
          case LAYOUT_ITEMCUSTOMERLICENSEVIEW:
            if (!"layout/item_customerlicense_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_customerlicense_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemCustomerlicenseViewBinding(view);
            break;
          case LAYOUT_ITEMDAYVIEW:
            if (!"layout/item_day_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_day_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemDayViewBinding(view);
            break;
          case LAYOUT_ITEMDIGITALHARDCARD: {
            if (!"layout/item_digital_hardcard_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_digital_hardcard is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // Slot 3 is an include binding, placed by the include table, while slot 2 holds a
            // plain view. That view is bound below by id lookups rather than by mapBindings.
            Object includes = ItemDigitalHardcardBinding.sIncludes;
            Object[] bindings = ViewDataBinding.mapBindings(view, 5, ItemDigitalHardcardBinding.sIncludes, ItemDigitalHardcardBinding.sViewsWithIds);
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            ImageView imageView4 = (ImageView) bindings[4];
            DigitalHardcardIncludeBinding include3 = (DigitalHardcardIncludeBinding) bindings[3];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            // Slot 2 is read as an Object and only cast to View inside the lookup block, after the
            // null check.
            Object contentBinding = bindings[2];
            ItemDigitalHardcardContentBinding content;
            // The content layout is bound by looking up each required child view by id
            bindContent: {
              // When slot 2 is null the whole lookup chain is skipped and content becomes null
              // below. A content root that is present must supply every id checked here.
              if (contentBinding != null) {
                View contentRoot = (View) contentBinding;
                // missingId is set to each id just before it is looked up. When a lookup returns
                // null, the nested ifs unwind with missingId still naming that id, and the throw
                // after them reports it. For example, if the five Guideline lookups succeed and
                // the image lookup fails, missingId is 2131427917 when the message is built.
                int missingId = 2131427900;
                // The five Guideline lookups are presence checks. Each must find a view, but none
                // of them is passed to the content binding.
                if ((Guideline) ViewBindings.findChildViewById(contentRoot, 2131427900) != null) {
                  missingId = 2131427901;
                  if ((Guideline) ViewBindings.findChildViewById(contentRoot, 2131427901) != null) {
                    missingId = 2131427907;
                    if ((Guideline) ViewBindings.findChildViewById(contentRoot, 2131427907) != null) {
                      missingId = 2131427908;
                      if ((Guideline) ViewBindings.findChildViewById(contentRoot, 2131427908) != null) {
                        missingId = 2131427909;
                        if ((Guideline) ViewBindings.findChildViewById(contentRoot, 2131427909) != null) {
                          missingId = 2131427917;
                          // The ImageView is the first lookup whose result is kept; it is the
                          // second argument of ItemDigitalHardcardContentBinding, after the root.
                          ImageView contentImage = (ImageView) ViewBindings.findChildViewById(contentRoot, 2131427917);
                          if (contentImage != null) {
                            missingId = 2131428619;
                            TextView contentText1 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428619);
                            if (contentText1 != null) {
                              missingId = 2131428620;
                              // A check written as a bare != null, like this one, makes the id
                              // mandatory without keeping the view. Eleven TextView ids are
                              // checked this way from here to the end of the chain.
                              if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428620) != null) {
                                missingId = 2131428621;
                                TextView contentText2 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428621);
                                if (contentText2 != null) {
                                  missingId = 2131428622;
                                  if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428622) != null) {
                                    missingId = 2131428623;
                                    TextView contentText3 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428623);
                                    if (contentText3 != null) {
                                      missingId = 2131428624;
                                      TextView contentText4 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428624);
                                      if (contentText4 != null) {
                                        missingId = 2131428625;
                                        TextView contentText5 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428625);
                                        if (contentText5 != null) {
                                          missingId = 2131428626;
                                          TextView contentText6 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428626);
                                          if (contentText6 != null) {
                                            missingId = 2131428627;
                                            TextView contentText7 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428627);
                                            if (contentText7 != null) {
                                              missingId = 2131428628;
                                              if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428628) != null) {
                                                missingId = 2131428629;
                                                TextView contentText8 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428629);
                                                if (contentText8 != null) {
                                                  missingId = 2131428630;
                                                  if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428630) != null) {
                                                    missingId = 2131428631;
                                                    TextView contentText9 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428631);
                                                    if (contentText9 != null) {
                                                      missingId = 2131428632;
                                                      if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428632) != null) {
                                                        missingId = 2131428633;
                                                        TextView contentText10 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428633);
                                                        if (contentText10 != null) {
                                                          missingId = 2131428634;
                                                          TextView contentText11 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428634);
                                                          if (contentText11 != null) {
                                                            missingId = 2131428635;
                                                            if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428635) != null) {
                                                              missingId = 2131428636;
                                                              TextView contentText12 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428636);
                                                              if (contentText12 != null) {
                                                                missingId = 2131428637;
                                                                if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428637) != null) {
                                                                  missingId = 2131428638;
                                                                  TextView contentText13 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428638);
                                                                  if (contentText13 != null) {
                                                                    missingId = 2131428639;
                                                                    if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428639) != null) {
                                                                      missingId = 2131428640;
                                                                      TextView contentText14 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428640);
                                                                      if (contentText14 != null) {
                                                                        missingId = 2131428641;
                                                                        if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428641) != null) {
                                                                          // The ids do not form a contiguous run, so adding a
                                                                          // view means inserting one more nested check with
                                                                          // its own missingId assignment at the right depth.
                                                                          missingId = 2131428645;
                                                                          TextView contentText15 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428645);
                                                                          if (contentText15 != null) {
                                                                            missingId = 2131428646;
                                                                            if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428646) != null) {
                                                                              missingId = 2131428647;
                                                                              TextView contentText16 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428647);
                                                                              if (contentText16 != null) {
                                                                                missingId = 2131428648;
                                                                                if ((TextView) ViewBindings.findChildViewById(contentRoot, 2131428648) != null) {
                                                                                  missingId = 2131428649;
                                                                                  TextView contentText17 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428649);
                                                                                  if (contentText17 != null) {
                                                                                    missingId = 2131428650;
                                                                                    TextView contentText18 = (TextView) ViewBindings.findChildViewById(contentRoot, 2131428650);
                                                                                    if (contentText18 != null) {
                                                                                      // Reaching this line means all 35 lookups succeeded.
                                                                                      // The content root is then cast to ConstraintLayout,
                                                                                      // which throws ClassCastException if its type
                                                                                      // changes.
                                                                                      ConstraintLayout contentLayout = (ConstraintLayout) contentRoot;
                                                                                      // The content binding keeps nineteen views, the
                                                                                      // image and eighteen TextViews, in lookup order
                                                                                      // after the root.
                                                                                      content = new ItemDigitalHardcardContentBinding(contentLayout, contentImage, contentText1, contentText2,
                                                                                          contentText3, contentText4, contentText5, contentText6, contentText7,
                                                                                          contentText8, contentText9, contentText10, contentText11, contentText12,
                                                                                          contentText13, contentText14, contentText15, contentText16, contentText17,
                                                                                          contentText18);
                                                                                      // break bindContent jumps past both the throw and
                                                                                      // the content = null assignment, leaving content
                                                                                      // set.
                                                                                      break bindContent;
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
                // Control reaches this point only when a lookup returned null. getResourceName
                // turns missingId into a resource name for the message, and the failure is a
                // NullPointerException, unlike the IllegalArgumentException of the tag checks.
                String message = "Missing required view with ID: "
                    .concat(contentRoot.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
              // Reached only when slot 2 was null, so the binding below is built without a content
              // binding.
              content = null;
            }
            // The constructor receives slots 1, 4, 3 and 0 plus content, which may be null.
            ItemDigitalHardcardBinding binding = new ItemDigitalHardcardBinding(null, view, linearLayout1, imageView4, include3, constraintLayout0, content);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            // The LinearLayout at slot 1 and the root ConstraintLayout are the only views whose
            // tags are cleared in this case.
            binding.linearLayout1.setTag(null);
            // The include's binding is pointed back at this one through mContainingBinding. The
            // null check covers slot 3 being empty.
            ViewDataBinding hardcardInclude = binding.hardcardInclude;
            if (hardcardInclude != null) {
              hardcardInclude.mContainingBinding = groupBinding;
            }
            binding.constraintLayout0.setTag(null);
            // The binding is stored on view after the include link is set and before invalidateAll, the same
            // order the other cases in this group keep.
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_ITEMENOTCHTAGVIEW:
            if (!"layout/item_enotch_tag_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_enotch_tag_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // item_enotch_tag_view is served by TagItemBinding, so the layout name and the class
            // name differ.
            groupBinding = new TagItemBinding(view);
            break;
          case LAYOUT_ITEMFEEDINGVIEW:
            if (!"layout/item_feeding_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_feeding_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemFeedingViewBinding(view);
            break;
          case LAYOUT_ITEMFORMVIEW:
            if (!"layout/item_form_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_form_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemFormViewBinding(view);
            break;
          case LAYOUT_ITEMGOSDMAPITEMVIEW:
            if (!"layout/item_go_sd_map_item_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_go_sd_map_item_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemGoSdMapItemViewBinding(view);
            break;
          case LAYOUT_ITEMGOSDPORTALITEMVIEW:
            if (!"layout/item_go_sd_portal_item_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_go_sd_portal_item_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemGoSdPortalItemViewBinding(view);
            break;
          case LAYOUT_ITEMHARVESTHISTORY:
            if (!"layout/item_harvest_history_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_harvest_history is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // item_harvest_history is served by ItemJalroRenBinding, which is not named after the
            // layout.
            groupBinding = new ItemJalroRenBinding(view);
            break;
          case LAYOUT_ITEMHARVESTFORMLIST:
            if (!"layout/item_harvestform_list_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_harvestform_list is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemHarvestformListBinding(view);
            break;
          case LAYOUT_ITEMHUNTINGREGULATIONVIEW: {
            if (!"layout/item_hunting_regulation_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for item_hunting_regulation_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = ItemHuntingRegulationViewBinding.sViewsWithIds;
            // Six slots under a CardView root, holding two TextViews and three ImageViews.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ItemHuntingRegulationViewBinding.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView4 = (ImageView) bindings[4];
            CardView cardView0 = (CardView) bindings[0];
            TextView textView1 = (TextView) bindings[1];
            // All six slots are passed, in the order 2, 3, 5, 4, 0, 1.
            ItemHuntingRegulationViewBinding binding = new ItemHuntingRegulationViewBinding(null, view, textView2, imageView3, imageView5, imageView4, cardView0, textView1);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            // Only the two TextViews and the CardView root have their tags cleared; the ImageViews
            // are not touched.
            binding.textView2.setTag(null);
            binding.cardView0.setTag(null);
            binding.textView1.setTag(null);
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_ITEMKEYDATEDATA:
            if (!"layout/item_key_date_data_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_key_date_data is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new KeyDateItemBinding(view);
            break;
          case LAYOUT_ITEMLAYERSVIEW:
            if (!"layout/item_layers_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_layers_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemLayersViewBinding(view);
            break;
          case LAYOUT_ITEMLEGENDCHILDVIEW:
            if (!"layout/item_legend_child_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_legend_child_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemLegendChildViewBinding(view);
            break;
          case LAYOUT_ITEMLEGENDVIEW:
            if (!"layout/item_legend_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_legend_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemLegendViewBinding(view);
            break;
          case LAYOUT_ITEMLEQLICENSEVIEW:
            if (!"layout/item_leq_license_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_leq_license_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemLeqLicenseViewBinding(view);
            break;
          case LAYOUT_ITEMLISTVIEW: {
            if (!"layout/item_list_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_list_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = ItemListViewBinding.sViewsWithIds;
            // Five slots. The constructor receives the root and the TextViews at slots 1 and 2,
            // but not the TextView at 3 or the Guideline at 4.
            Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, ItemListViewBinding.sViewsWithIds);
            Guideline guideline4 = (Guideline) bindings[4];
            TextView textView3 = (TextView) bindings[3];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            ItemListViewBinding binding = new ItemListViewBinding(null, view, constraintLayout0, textView1, textView2);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            // Each of the three views passed in has its tag cleared before the binding is stored
            // under the key.
            binding.constraintLayout0.setTag(null);
            binding.textView1.setTag(null);
            binding.textView2.setTag(null);
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_ITEMREGULATIONVIEW:
            if (!"layout/item_regulation_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_regulation_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // item_regulation_view is served by RegulationBindingImpl from the view alone.
            groupBinding = new RegulationBindingImpl(view);
            break;
          case LAYOUT_ITEMRESERVATIONVIEW:
            if (!"layout/item_reservation_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_reservation_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // item_reservation_view is served by LicenseViewBindingImpl, so the class name does
            // not match the layout name.
            groupBinding = new LicenseViewBindingImpl(view);
            break;
          case LAYOUT_ITEMSOCIALLISTVIEW:
            if (!"layout/item_social_list_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_social_list_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemSocialListViewBinding(view);
            break;
          case LAYOUT_ITEMTIDEVIEW:
            if (!"layout/item_tide_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_tide_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemTideViewBinding(view);
            break;
          case LAYOUT_ITEMTOOLBOXVIEW:
            if (!"layout/item_toolbox_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_toolbox_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // item_toolbox_view is served by ImageTextBindingImpl from the view alone.
            groupBinding = new ImageTextBindingImpl(view);
            break;
          case LAYOUT_ITEMWATERFOWLBLINDVIEW:
            if (!"layout/item_waterfowl_blind_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_waterfowl_blind_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemWaterfowlBlindViewBinding(view);
            break;
          case LAYOUT_ITEMWILDCONTACTVIEW:
            if (!"layout/item_wild_contact_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_wild_contact_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemWildContactViewBinding(view);
            break;
          case LAYOUT_ITEMWILDREPORTVIEW:
            if (!"layout/item_wild_report_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for item_wild_report_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ItemWildReportViewBinding(view);
            break;
          case LAYOUT_LICENSEHARDCARDVIEW: {
            if (!"layout/license_hard_card_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for license_hard_card_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object includes = LicenseHardCardViewBinding.sIncludes;
            // Ten slots, with the include table placing a LicenseHardCardIncludeBinding at slot 1.
            Object[] bindings = ViewDataBinding.mapBindings(view, 10, LicenseHardCardViewBinding.sIncludes, LicenseHardCardViewBinding.sViewsWithIds);
            Guideline guideline7 = (Guideline) bindings[7];
            Guideline guideline4 = (Guideline) bindings[4];
            Guideline guideline9 = (Guideline) bindings[9];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            ImageView imageView2 = (ImageView) bindings[2];
            RecyclerView recyclerView8 = (RecyclerView) bindings[8];
            TextView textView5 = (TextView) bindings[5];
            TextView textView3 = (TextView) bindings[3];
            ImageView imageView6 = (ImageView) bindings[6];
            LicenseHardCardIncludeBinding include1 = (LicenseHardCardIncludeBinding) bindings[1];
            // The constructor takes seven of the ten slots: the root, two ImageViews, the
            // RecyclerView, two TextViews and the include. The three Guidelines are not passed.
            LicenseHardCardViewBinding binding = new LicenseHardCardViewBinding(null, view, constraintLayout0, imageView2, recyclerView8, textView5, textView3, imageView6, include1);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // The include, read back as includedBinding, is pointed at this binding through
            // mContainingBinding before the binding is stored on the view.
            ViewDataBinding itemInclude = binding.includedBinding;
            if (itemInclude != null) {
              itemInclude.mContainingBinding = binding;
            }
            // The keyed tag receives binding directly, because groupBinding has not been assigned
            // yet at this point.
            view.setTag(2131427694, binding);
            binding.invalidateAll();
            // groupBinding is assigned after invalidateAll here; it refers to the same object either way.
            groupBinding = binding;
            break;
          }
          case LAYOUT_LICENSETABVIEWLAYOUT: {
            if (!"layout/license_tab_view_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for license_tab_view_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // Both tables are null, so the eight slots come only from views carrying binding tags.
            Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, null);
            TextView textView7 = (TextView) bindings[7];
            TextView textView3 = (TextView) bindings[3];
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            TextView textView4 = (TextView) bindings[4];
            TextView textView6 = (TextView) bindings[6];
            TextView textView5 = (TextView) bindings[5];
            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
            // The seven TextViews are passed in the order 7, 3, 1, 2, 4, 6, 5, followed by the
            // root LinearLayout.
            LicenseTabViewLayoutBinding binding = new LicenseTabViewLayoutBinding(null, view, textView7, textView3, textView1, textView2, textView4, textView6, textView5, linearLayout0);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            // All eight views passed in have their tags cleared, the root last.
            binding.textView7.setTag(null);
            binding.textView3.setTag(null);
            binding.textView1.setTag(null);
            binding.textView2.setTag(null);
            binding.textView4.setTag(null);
            binding.textView6.setTag(null);
            binding.textView5.setTag(null);
            binding.linearLayout0.setTag(null);
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_MAPSTOOLBAR:
            if (!"layout/maps_toolbar_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for maps_toolbar is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new MapsToolbarBinding(view);
            break;
          case LAYOUT_MODULEENVIRONMENTRECYCLEDITEM:
            if (!"layout/module_environment_recycled_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for module_environment_recycled_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ModuleEnvironmentRecycledItemBinding(view);
            break;
          case LAYOUT_MODULESENVIRONMENTDIALOGFRAGMENTLAYOUT:
            if (!"layout/modules_environment_dialog_fragment_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for modules_environment_dialog_fragment_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ModulesEnvironmentDialogFragmentLayoutBinding(view);
            break;
          case LAYOUT_MYSPINNER: {
            if (!"layout/my_spinner_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for my_spinner is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // One slot is mapped and read at once; slot 0 is the root, which must itself be a
            // TextView.
            TextView textView0 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            MySpinnerBinding binding = new MySpinnerBinding(null, view, textView0);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            // label is the root TextView from slot 0, so clearing its tag clears the root's plain
            // tag.
            binding.label.setTag(null);
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_MYSPINNER2: {
            if (!"layout/my_spinner2_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for my_spinner2 is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = MySpinner2Binding.sViewsWithIds;
            // Two slots: the root ConstraintLayout, passed in and cleared as constraintLayout0,
            // and a TextView at slot 1.
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, MySpinner2Binding.sViewsWithIds);
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView1 = (TextView) bindings[1];
            MySpinner2Binding binding = new MySpinner2Binding(null, view, constraintLayout0, textView1);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            binding.constraintLayout0.setTag(null);
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_NAVIGATIONMENUITEM:
            if (!"layout/navigation_menu_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for navigation_menu_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new NavigationMenuItemBinding(view);
            break;
          case LAYOUT_PARENTFILTERRECYCLEDVIEW:
            if (!"layout/parent_filter_recycled_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for parent_filter_recycled_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new ParentFilterRecycledViewBinding(view);
            break;
          case LAYOUT_PDFPAGE: {
            if (!"layout/pdf_page_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for pdf_page is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // One slot, and the root itself must be a SubsamplingScaleImageView or this cast
            // throws.
            SubsamplingScaleImageView scaleImageView0 = (SubsamplingScaleImageView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            PdfPageBinding binding = new PdfPageBinding(null, view, scaleImageView0);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            // imageView is the root from slot 0; only its plain tag is cleared, and the keyed tag
            // is set next.
            binding.imageView.setTag(null);
            view.setTag(2131427694, groupBinding);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_PDFSEARCHRESULTRECYCLEDITEM:
            if (!"layout/pdf_search_result_recycled_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for pdf_search_result_recycled_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new PdfSearchResultRecycledItemBinding(view);
            break;
          case LAYOUT_PDFVIEWFRAGMENT:
            if (!"layout/pdf_view_fragment_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for pdf_view_fragment is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new PdfViewFragmentBinding(view);
            break;
          case LAYOUT_POPUPWMA: {
            if (!"layout/popupwma_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for popupwma is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = PopupwmaBinding.sViewsWithIds;
            // Three slots are mapped: a ConstraintLayout root and TextViews at 1 and 2.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, PopupwmaBinding.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            // The constructor is given 0, the view and null; none of the mapped slots is passed to
            // it.
            PopupwmaBinding binding = new PopupwmaBinding(0, view, null);
            groupBinding = binding;
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // setRootTag is called through groupBinding, which is the same object as binding.
            groupBinding.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_SIGNINLAYOUT:
            if (!"layout/sign_in_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for sign_in_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            groupBinding = new SignInLayoutBinding(view);
            break;
          default:
            // Any group-1 number without a case leaves groupBinding null, which is then returned.
            groupBinding = null;
            break;
        }
        // Group 1 always returns here, so control never falls through to the group-2 check.
        return groupBinding;
      }
      // Group 2 holds internal numbers 101 to 150, of which only 101 to 115 are defined. Cases
      // here assign result, which starts as null, so an unmatched number returns null.
      if (group == 2) {
        // Each case assigns result. An unmatched number leaves the null set at the start of this
        // method.
        switch (localizedLayoutId) {
          case LAYOUT_SSNPOPUP: {
            if (!"layout/ssnpopup_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for ssnpopup is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = SsnpopupBinding.sViewsWithIds;
            // Eight slots under a ConstraintLayout root, with an EditText at 4 and a Button at 7.
            Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, SsnpopupBinding.sViewsWithIds);
            EditText editText4 = (EditText) bindings[4];
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView6 = (ImageView) bindings[6];
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            Button button7 = (Button) bindings[7];
            // The constructor takes slots 4, 5, 6, 2 and 7; the TextViews at 1 and 3 are not
            // passed.
            SsnpopupBinding binding = new SsnpopupBinding(null, view, editText4, imageView5, imageView6, textView2, button7);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // result is assigned before setRootTag is called through it, so setRootTag runs on the same object as
            // binding.
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_SYNCBARVIEWLAYOUT: {
            if (!"layout/sync_bar_view_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for sync_bar_view_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = SyncBarViewLayoutBinding.sViewsWithIds;
            // Four slots: the root ConstraintLayout, a ProgressBar at 1, an ImageView at 2 and a
            // TextView at 3.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, SyncBarViewLayoutBinding.sViewsWithIds);
            ImageView imageView2 = (ImageView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            ProgressBar progressBar1 = (ProgressBar) bindings[1];
            // The constructor takes the three child slots in the order 2, 3, 1.
            SyncBarViewLayoutBinding binding = new SyncBarViewLayoutBinding(null, view, imageView2, textView3, progressBar1);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_TAGLIST: {
            if (!"layout/tag_list_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for tag_list is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = TagListBinding.sViewsWithIds;
            // Five slots under a CardView root.
            Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, TagListBinding.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            TextView textView4 = (TextView) bindings[4];
            TextView textView3 = (TextView) bindings[3];
            // As in the popupwma case, the constructor is given 0, the view and null, so none of
            // the mapped slots reaches it.
            TagListBinding binding = new TagListBinding(0, view, null);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((CardView) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_TESTTOOLSLAYOUT: {
            if (!"layout/test_tools_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for test_tools_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = FilterPanelBindingImpl.sViewsWithIds;
            // 25 slots under a ScrollView root. Slots 7, 15, 17 and 21 are cast only to View, so
            // any view type there is accepted.
            Object[] bindings = ViewDataBinding.mapBindings(view, 25, null, FilterPanelBindingImpl.sViewsWithIds);
            Button button6 = (Button) bindings[6];
            Button button8 = (Button) bindings[8];
            View view7 = (View) bindings[7];
            View view15 = (View) bindings[15];
            View view17 = (View) bindings[17];
            View view21 = (View) bindings[21];
            MultiSelectSpinner multiSelectSpinner2 = (MultiSelectSpinner) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            Button button16 = (Button) bindings[16];
            Button button24 = (Button) bindings[24];
            MultiSelectSpinner multiSelectSpinner23 = (MultiSelectSpinner) bindings[23];
            TextView textView22 = (TextView) bindings[22];
            SwitchMaterial switchMaterial9 = (SwitchMaterial) bindings[9];
            Guideline guideline3 = (Guideline) bindings[3];
            Guideline guideline4 = (Guideline) bindings[4];
            Button button20 = (Button) bindings[20];
            Button button14 = (Button) bindings[14];
            MultiSelectSpinner multiSelectSpinner19 = (MultiSelectSpinner) bindings[19];
            TextView textView18 = (TextView) bindings[18];
            TextView textView12 = (TextView) bindings[12];
            MultiSelectSpinner multiSelectSpinner13 = (MultiSelectSpinner) bindings[13];
            Button button5 = (Button) bindings[5];
            Button button10 = (Button) bindings[10];
            Button button11 = (Button) bindings[11];
            // The constructor takes 18 of the 24 child slots. Its order again differs from slot
            // order, starting 6, 8, 7, 15, 17, 21.
            FilterPanelBindingImpl binding = new FilterPanelBindingImpl(null, view, button6, button8, view7, view15, view17, view21, multiSelectSpinner2,
                button16, button24, multiSelectSpinner23, switchMaterial9, button20, button14, multiSelectSpinner19, multiSelectSpinner13, button5,
                button10, button11);
            binding.mDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            // setRootTag is called on binding directly, since result is not assigned until after
            // invalidateAll.
            binding.setRootTag(view);
            binding.invalidateAll();
            // result is assigned after invalidateAll here, unlike the neighbouring cases; the returned object
            // is the same.
            result = binding;
            break;
          }
          case LAYOUT_UPDATEALERTDIALOGFRAGMENTLAYOUT: {
            if (!"layout/update_alert_dialog_fragment_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for update_alert_dialog_fragment_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = EventButtonsBindingImpl.sViewsWithIds;
            // Nine slots: three Buttons at 6 to 8 and five TextViews at 1 to 5.
            Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, EventButtonsBindingImpl.sViewsWithIds);
            Button button8 = (Button) bindings[8];
            Button button6 = (Button) bindings[6];
            Button button7 = (Button) bindings[7];
            TextView textView2 = (TextView) bindings[2];
            TextView textView4 = (TextView) bindings[4];
            TextView textView5 = (TextView) bindings[5];
            TextView textView1 = (TextView) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            // All eight child slots are passed, Buttons first in the order 8, 6, 7, then TextViews
            // in the order 2, 4, 5, 1, 3.
            EventButtonsBindingImpl binding = new EventButtonsBindingImpl(null, view, button8, button6, button7, textView2, textView4, textView5, textView1, textView3);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_VEHICLECHECKINQUESTIONLAYOUT: {
            if (!"layout/vehicle_check_in_question_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for vehicle_check_in_question_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = VehicleCheckInQuestionLayoutBinding.sViewsWithIds;
            // Fourteen slots under a LinearLayout root, holding five Spinners, four EditTexts, a
            // Button and two TextViews.
            Object[] bindings = ViewDataBinding.mapBindings(view, 14, null, VehicleCheckInQuestionLayoutBinding.sViewsWithIds);
            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
            Button button13 = (Button) bindings[13];
            Spinner spinner2 = (Spinner) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            EditText editText10 = (EditText) bindings[10];
            TextView textView9 = (TextView) bindings[9];
            Spinner spinner8 = (Spinner) bindings[8];
            EditText editText7 = (EditText) bindings[7];
            Spinner spinner5 = (Spinner) bindings[5];
            EditText editText6 = (EditText) bindings[6];
            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
            Spinner spinner12 = (Spinner) bindings[12];
            Spinner spinner4 = (Spinner) bindings[4];
            EditText editText11 = (EditText) bindings[11];
            // All fourteen slots are passed, the root first, then the others in the order 13, 2,
            // 1, 10, 9, 8, 7, 5, 6, 3, 12, 4, 11.
            VehicleCheckInQuestionLayoutBinding binding = new VehicleCheckInQuestionLayoutBinding(null, view, linearLayout0, button13, spinner2, textView1, editText10, textView9, spinner8,
                editText7, spinner5, editText6, linearLayout3, spinner12, spinner4, editText11);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Like several group-1 cases, this one stores the binding under key 2131427694 instead
            // of calling setRootTag.
            view.setTag(2131427694, binding);
            binding.invalidateAll();
            // result is assigned after invalidateAll, as in the test_tools_layout case; the
            // returned object is the same either way.
            result = binding;
            break;
          }
          case LAYOUT_VESSELRECYCLERITEM: {
            if (!"layout/vessel_recycler_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for vessel_recycler_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = VesselRecyclerItemBinding.sViewsWithIds;
            // Seven slots under a TableLayout root: three TableRows at 1, 3 and 5, and three
            // TextViews at 2, 4 and 6.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, VesselRecyclerItemBinding.sViewsWithIds);
            TableRow tableRow5 = (TableRow) bindings[5];
            TableRow tableRow3 = (TableRow) bindings[3];
            TextView textView4 = (TextView) bindings[4];
            TableRow tableRow1 = (TableRow) bindings[1];
            TextView textView6 = (TextView) bindings[6];
            TextView textView2 = (TextView) bindings[2];
            // The six child slots are passed in the order 5, 3, 4, 1, 6, 2.
            VesselRecyclerItemBinding binding = new VesselRecyclerItemBinding(null, view, tableRow5, tableRow3, textView4, tableRow1, textView6, textView2);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((TableLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_WMAEVENTRECYCLEDITEM:
            if (!"layout/wma_event_recycled_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for wma_event_recycled_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // wma_event_recycled_item is served by WmaEventItemBindingImpl from the view alone.
            result = new WmaEventItemBindingImpl(view);
            break;
          case LAYOUT_WMAFILTERDIALOGLAYOUT: {
            if (!"layout/wma_filter_dialog_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for wma_filter_dialog_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = SearchFormBindingImpl.sViewsWithIds;
            // Eleven slots under a LinearLayout root, including an AutoCompleteTextView, a
            // CheckBox and a RecyclerView.
            Object[] bindings = ViewDataBinding.mapBindings(view, 11, null, SearchFormBindingImpl.sViewsWithIds);
            AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) bindings[2];
            Button button10 = (Button) bindings[10];
            Button button9 = (Button) bindings[9];
            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            EditText editText4 = (EditText) bindings[4];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            EditText editText3 = (EditText) bindings[3];
            CheckBox checkBox5 = (CheckBox) bindings[5];
            TextView textView8 = (TextView) bindings[8];
            RecyclerView recyclerView7 = (RecyclerView) bindings[7];
            // All eleven slots are passed, the root in fourth position.
            SearchFormBindingImpl binding = new SearchFormBindingImpl(null, view, autoCompleteTextView2, button10, button9, linearLayout0, linearLayout1, editText4, linearLayout6,
                editText3, checkBox5, textView8, recyclerView7);
            result = binding;
            binding.mDirtyFlags = -1L;
            // firstLayout is the only field whose tag is cleared in this case.
            binding.firstLayout.setTag(null);
            // The binding is stored under key 2131427694 rather than passed to setRootTag, as in the
            // vehicle_check_in_question_layout case.
            view.setTag(2131427694, result);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_WMAFILTERDIALOGSPINNERITEMRECYCLEDVIEW: {
            if (!"layout/wma_filter_dialog_spinner_item_recycled_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for wma_filter_dialog_spinner_item_recycled_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = WmaFilterDialogSpinnerItemRecycledViewBinding.sViewsWithIds;
            // Two slots: a LinearLayout root and a Spinner at slot 1, which is the only view
            // passed in.
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, WmaFilterDialogSpinnerItemRecycledViewBinding.sViewsWithIds);
            Spinner spinner1 = (Spinner) bindings[1];
            WmaFilterDialogSpinnerItemRecycledViewBinding binding = new WmaFilterDialogSpinnerItemRecycledViewBinding(null, view, spinner1);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_WMAGROUPMEMBERRECYCLEDITEM: {
            if (!"layout/wma_group_member_recycled_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for wma_group_member_recycled_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = WmaGroupMemberRecycledItemBinding.sViewsWithIds;
            // Seven slots under a ConstraintLayout root: a Button at 3, an ImageView at 4 and four
            // TextViews.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, WmaGroupMemberRecycledItemBinding.sViewsWithIds);
            Button button3 = (Button) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            TextView textView5 = (TextView) bindings[5];
            TextView textView1 = (TextView) bindings[1];
            ImageView imageView4 = (ImageView) bindings[4];
            TextView textView6 = (TextView) bindings[6];
            // The six child slots are passed in the order 3, 2, 5, 1, 4, 6.
            WmaGroupMemberRecycledItemBinding binding = new WmaGroupMemberRecycledItemBinding(null, view, button3, textView2, textView5, textView1, imageView4, textView6);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_WMAPARENTFILTERDIALOGLAYOUT: {
            if (!"layout/wma_parent_filter_dialog_layout_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag,
                  "The tag for wma_parent_filter_dialog_layout is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewIds = SearchLayoutBinding.sViewsWithIds;
            // Eight slots under a ConstraintLayout root, with an AutoCompleteTextView at slot 3.
            Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, SearchLayoutBinding.sViewsWithIds);
            ImageView imageView4 = (ImageView) bindings[4];
            Button button7 = (Button) bindings[7];
            Button button6 = (Button) bindings[6];
            RecyclerView recyclerView5 = (RecyclerView) bindings[5];
            AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) bindings[3];
            TextView textView1 = (TextView) bindings[1];
            LinearLayout linearLayout2 = (LinearLayout) bindings[2];
            // The constructor takes five of the seven child slots, in the order 4, 7, 6, 5, 3.
            SearchLayoutBinding binding = new SearchLayoutBinding(null, view, imageView4, button7, button6, recyclerView5, autoCompleteTextView3);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_CUSTOMERLOOKUP: {
            if (!"layout/customer_lookup_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for customer_lookup is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // Fourteen slots with an include table. Slot 6 holds a CustomerLookupDateBinding, the
            // class that LAYOUT_CUSTOMERLOOKUPDATE builds, while slots 1, 2, 3 and 8 are accepted
            // as plain Views.
            Object[] bindings = ViewDataBinding.mapBindings(view, 14, CustomerLookupBinding.sIncludes, CustomerLookupBinding.sViewsWithIds);
            // Slots 1 through 13 are cast inline and passed in index order. Unlike the enotch
            // filter and hardcard cases, this method sets no mContainingBinding on the include at
            // slot 6.
            CustomerLookupBinding binding = new CustomerLookupBinding(null, view, (View) bindings[1], (View) bindings[2],
                (View) bindings[3], (TextView) bindings[4], (EditText) bindings[5], (CustomerLookupDateBinding) bindings[6],
                (Spinner) bindings[7], (View) bindings[8], (TextView) bindings[9], (EditText) bindings[10],
                (Button) bindings[11], (Button) bindings[12], (Spinner) bindings[13]);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_CUSTOMERLOOKUPDATE: {
            if (!"layout/customer_lookup_date_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for customer_lookup_date is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // Five slots with no include table under a LinearLayout root.
            Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, CustomerLookupDateBinding.sViewsWithIds);
            // Slots 1 to 4 are passed in index order: three EditTexts and an ImageButton.
            CustomerLookupDateBinding binding = new CustomerLookupDateBinding(null, view, (EditText) bindings[1],
                (EditText) bindings[2], (EditText) bindings[3], (ImageButton) bindings[4]);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_VESSELHARDCARDVIEW: {
            if (!"layout/vessel_hard_card_view_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for vessel_hard_card_view is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // Twenty slots under a LinearLayout root.
            Object[] bindings = ViewDataBinding.mapBindings(view, 20, null, VesselHardCardViewBinding.sViewsWithIds);
            // The whole array is handed over, so the constructor, not this method, decides which
            // slots it reads and what types it expects.
            VesselHardCardViewBinding binding = new VesselHardCardViewBinding(null, view, bindings);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            result.setRootTag(view);
            binding.invalidateAll();
            break;
          }
          case LAYOUT_CODETABLELISTITEM: {
            if (!"layout/code_table_list_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for code_table_list_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // No mapBindings call is made. The root view itself is cast to TextView and passed, so
            // this layout's root must be a TextView, and no tag clearing, root link or
            // invalidateAll happens in this method.
            result = new CodeTableListItemBinding(null, view, (TextView) view);
            break;
          }
          case LAYOUT_LISTITEM: {
            if (!"layout/list_item_0".equals(tag)) {
              String message = ExceptionMessageFormatter.format(tag, "The tag for list_item is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // ListItemBinding is built from the view alone, after the tag check.
            result = new ListItemBinding(view);
            break;
          }
          // Numbers 118 to 150 would land here and leave result null.
          default:
            break;
        }
        // Group 2 always returns here; group 0 and group 1 returned earlier.
        return result;
      }
    }
    // Reached for internal number 0 and for any number above 150, whose group is 3 or more; for
    // example, (151 - 1) / 50 = 3.
    return null;
  }

  /**
   * Never builds a binding; it returns null on every path that does not throw. Its one check
   * rejects a known layout whose first view has no tag, with the same RuntimeException text as the
   * single-view overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException. A null array would fail at views.length instead.
    if (views.length == 0) {
      return null;
    }
    // The lookup is tested first, so an unknown layout id never reads views[0].getTag().
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Returns a fresh list with two new mapper instances on each call; nothing is cached in this
   * class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data binding library's base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A second module's mapper, created the same way as the library's.
    result.add(new com.talderix.introscreensample.DataBinderMapperImpl());
    return result;
  }
}
