/*
 * Gathers the model classes of the Realm schema into one set of KClass, which
 * AppModule.createRealm hands to RealmConfiguration.Builder together with VERSION when it opens
 * the encrypted file.
 */
package app.modules

import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.AutoRenewSettings
import com.talderix.gooutdoors.models.AvailableFormIDs
import com.talderix.gooutdoors.models.CWDCounty
import com.talderix.gooutdoors.models.CWDMessage
import com.talderix.gooutdoors.models.CWDSettings
import com.talderix.gooutdoors.models.CodeTableInformation
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CodeTableValues
import com.talderix.gooutdoors.models.CompositeQuestion
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.ContactMethod
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerCertificate
import com.talderix.gooutdoors.models.CustomerLicense
import com.talderix.gooutdoors.models.CustomerReportsRecords
import com.talderix.gooutdoors.models.CustomerReservationStorage
import com.talderix.gooutdoors.models.CustomerWMAEvent
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.CustomerWaterFowlStorage
import com.talderix.gooutdoors.models.DeerManagementUnitInfo
import com.talderix.gooutdoors.models.DisplayFulfillmentTypes
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.ExemptHunterReport
import com.talderix.gooutdoors.models.ExtraButton
import com.talderix.gooutdoors.models.FeedbackSettings
import com.talderix.gooutdoors.models.Filter
import com.talderix.gooutdoors.models.FilterOption
import com.talderix.gooutdoors.models.FilterView
import com.talderix.gooutdoors.models.FilterViewSection
import com.talderix.gooutdoors.models.FilteringOptions
import com.talderix.gooutdoors.models.FormAnswer
import com.talderix.gooutdoors.models.FormCodeTableChild
import com.talderix.gooutdoors.models.FormCompositeQuestion
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.FormQuestionValue
import com.talderix.gooutdoors.models.FormQuestionValueList
import com.talderix.gooutdoors.models.FormType
import com.talderix.gooutdoors.models.GameCheckValidation
import com.talderix.gooutdoors.models.GeneralSetting
import com.talderix.gooutdoors.models.GetBusinessTagsResponse
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.GetHarvestRulesResponse
import com.talderix.gooutdoors.models.GoOutdoorsGISMapSettings
import com.talderix.gooutdoors.models.GoOutdoorsGameCheckSettings
import com.talderix.gooutdoors.models.GoOutdoorsHomePage
import com.talderix.gooutdoors.models.GoOutdoorsLicenseSettings
import com.talderix.gooutdoors.models.GuidelineInfo
import com.talderix.gooutdoors.models.Handbooks
import com.talderix.gooutdoors.models.HardCardBase
import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.models.HardCardLicense
import com.talderix.gooutdoors.models.HardCardSettings
import com.talderix.gooutdoors.models.HardCardVessel
import com.talderix.gooutdoors.models.HarvestLimit
import com.talderix.gooutdoors.models.HarvestLimitRules
import com.talderix.gooutdoors.models.HarvestLimits
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestRecordAnswer
import com.talderix.gooutdoors.models.HarvestRecordAnswers
import com.talderix.gooutdoors.models.HarvestSort
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.HarvestTagBusinessPin
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.HuntAreaInfo
import com.talderix.gooutdoors.models.HuntOptionsDeviationsSettings
import com.talderix.gooutdoors.models.Information
import com.talderix.gooutdoors.models.KeyDateItem
import com.talderix.gooutdoors.models.LLTags
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.models.ListItem
import com.talderix.gooutdoors.models.MapCategories
import com.talderix.gooutdoors.models.MapPin
import com.talderix.gooutdoors.models.Module
import com.talderix.gooutdoors.models.NotificationRule
import com.talderix.gooutdoors.models.OnboardSequence
import com.talderix.gooutdoors.models.Onboarding
import com.talderix.gooutdoors.models.OnboardingPage
import com.talderix.gooutdoors.models.OnboardingRecord
import com.talderix.gooutdoors.models.OnboardingSequence
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.LoadCacheOption
import com.talderix.gooutdoors.models.Parameters
import com.talderix.gooutdoors.models.PickerLists
import com.talderix.gooutdoors.models.PortalItems
import com.talderix.gooutdoors.models.PostReport
import com.talderix.gooutdoors.models.PreReportFilterView
import com.talderix.gooutdoors.models.RackspaceApiKeyCredential
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.models.Report
import com.talderix.gooutdoors.models.ReportViolation
import com.talderix.gooutdoors.models.ReservationModal
import com.talderix.gooutdoors.models.Reservations
import com.talderix.gooutdoors.models.ResumeSettings
import com.talderix.gooutdoors.models.SaveHarvestRecordImage
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.SegmentedControl
import com.talderix.gooutdoors.models.SegmentedControlSettings
import com.talderix.gooutdoors.models.StackTag
import com.talderix.gooutdoors.models.TabItem
import com.talderix.gooutdoors.models.TagBannerLabels
import com.talderix.gooutdoors.models.TagLimitStatus
import com.talderix.gooutdoors.models.Tile
import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.models.UpdateInformation
import com.talderix.gooutdoors.models.UpdateLabels
import com.talderix.gooutdoors.models.Updates
import com.talderix.gooutdoors.models.Urls
import com.talderix.gooutdoors.models.Vessel
import com.talderix.gooutdoors.models.VisibilityRule
import com.talderix.gooutdoors.models.WMAAdditionalFilter
import com.talderix.gooutdoors.models.ActivityTypeFiltering
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAEventsAvailable
import com.talderix.gooutdoors.models.WMAEventsSettings
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.models.WaterfowlBlind
import com.talderix.gooutdoors.models.WildlifeManagementAreaInfo
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.SelectedFilter
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * The schema of the app's Realm: every RealmObject and EmbeddedRealmObject model. A model that is
 * stored must be listed here, or Realm refuses it.
 */
object RealmModels {
    /** Raise it when the schema changes; AppModule.createRealm opens the file with it. */
    const val VERSION = 1L

    /**
     * Being a Set, a class written twice counts only once. Nested classes such as
     * RemoteAppKeys.AndroidKeys and RemoteAppKeys.Globals need entries of their own, since naming
     * RemoteAppKeys does not bring in its nested classes. SelectedFilter comes from a view-model
     * package rather than the models package. Any entry added or removed here changes the schema
     * that createRealm opens the existing file with.
     */
    val classes: Set<KClass<out TypedRealmObject>> = setOf(
        AppConfig::class,
        AppEnvironment::class,
        AutoRenewSettings::class,
        AvailableFormIDs::class,
        CWDCounty::class,
        CWDMessage::class,
        CWDSettings::class,
        CodeTableInformation::class,
        CodeTableValue::class,
        CodeTableValues::class,
        CompositeQuestion::class,
        Config::class,
        ContactMethod::class,
        Customer::class,
        CustomerCertificate::class,
        CustomerLicense::class,
        CustomerReportsRecords::class,
        CustomerReservationStorage::class,
        CustomerWMAEvent::class,
        CustomerWMAVehicles::class,
        CustomerWaterFowlStorage::class,
        DeerManagementUnitInfo::class,
        DisplayFulfillmentTypes::class,
        ExemptHunterCredentials::class,
        ExemptHunterReport::class,
        ExtraButton::class,
        FeedbackSettings::class,
        Filter::class,
        FilterOption::class,
        FilterView::class,
        FilterViewSection::class,
        FilteringOptions::class,
        FormAnswer::class,
        FormCodeTableChild::class,
        FormCompositeQuestion::class,
        FormInformation::class,
        FormQuestion::class,
        FormQuestionValue::class,
        FormQuestionValueList::class,
        FormType::class,
        GameCheckValidation::class,
        GeneralSetting::class,
        GetBusinessTagsResponse::class,
        GetCustomerDraroNexResponse::class,
        GetCustomerHarvestTagsResponse::class,
        GetFormConfigurationResponse::class,
        GetHarvestRulesResponse::class,
        GoOutdoorsGISMapSettings::class,
        GoOutdoorsGameCheckSettings::class,
        GoOutdoorsHomePage::class,
        GoOutdoorsLicenseSettings::class,
        GuidelineInfo::class,
        Handbooks::class,
        HardCardBase::class,
        HardCardImage::class,
        HardCardLicense::class,
        HardCardSettings::class,
        HardCardVessel::class,
        HarvestLimit::class,
        HarvestLimitRules::class,
        HarvestLimits::class,
        HarvestRecord::class,
        HarvestRecordAnswer::class,
        HarvestRecordAnswers::class,
        HarvestSort::class,
        HarvestTag::class,
        HarvestTagBusinessPin::class,
        HuntApplication::class,
        HuntAreaInfo::class,
        HuntOptionsDeviationsSettings::class,
        Information::class,
        KeyDateItem::class,
        LLTags::class,
        License::class,
        ListItem::class,
        MapCategories::class,
        MapPin::class,
        Module::class,
        NotificationRule::class,
        OnboardSequence::class,
        Onboarding::class,
        OnboardingPage::class,
        OnboardingRecord::class,
        OnboardingSequence::class,
        Page::class,
        LoadCacheOption::class,
        Parameters::class,
        PickerLists::class,
        PortalItems::class,
        PostReport::class,
        PreReportFilterView::class,
        RackspaceApiKeyCredential::class,
        RemoteAppKeys::class,
        RemoteAppKeys.AndroidKeys::class,
        RemoteAppKeys.Globals::class,
        Report::class,
        ReportViolation::class,
        ReservationModal::class,
        Reservations::class,
        ResumeSettings::class,
        SaveHarvestRecordImage::class,
        SaveHarvestRecordRequest::class,
        SaveWMAEventRequest::class,
        SegmentedControl::class,
        SegmentedControlSettings::class,
        StackTag::class,
        TabItem::class,
        TagBannerLabels::class,
        TagLimitStatus::class,
        Tile::class,
        Token::class,
        UpdateInformation::class,
        UpdateLabels::class,
        Updates::class,
        Urls::class,
        Vessel::class,
        VisibilityRule::class,
        WMAAdditionalFilter::class,
        ActivityTypeFiltering::class,
        WMAEvent::class,
        WMAEventsAvailable::class,
        WMAEventsSettings::class,
        WMAParentEvent::class,
        WaterfowlBlind::class,
        WildlifeManagementAreaInfo::class,
        SelectedFilter::class
    )
}
