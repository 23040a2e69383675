/*
 * Embedded configuration for harvest reporting. It groups nested setting objects, message texts,
 * id lists and display flags. It implements SyncConfigValue by deriving module ids from the raw
 * names that the configuration sends under syncOnDemand.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The configuration's harvest reporting (game check) block.
 */
class GoOutdoorsGameCheckSettings : EmbeddedRealmObject, SyncConfigValue {
    var resumeSettings: ResumeSettings? = null
    var wmaAdditionalFilter: WMAAdditionalFilter? = null
    var activityTypeFiltering: ActivityTypeFiltering? = null
    var filteringOptions: FilteringOptions? = null
    /**
     * HarvestTag.isStacked reads this object's licenseTypeIds. When it is null, no tag is stacked.
     */
    var stackTag: StackTag? = null
    var cwd: CWDSettings? = null
    var postReport: PostReport? = null
    var exemptHunterReport: ExemptHunterReport? = null
    var extraButton: ExtraButton? = null
    /**
     * Holds the titles and messages for a found duplicate report.
     */
    var validation: GameCheckValidation? = null
    /**
     * Carries isEnabled and the season labels used for the limit display.
     */
    var harvestLimits: HarvestLimits? = null
    var confirmationMessage: String? = null
    var successMessage: String? = null
    var offlineReportSentMessage: String? = null
    var offlineSentMessage: String? = null
    var noConnectionTitle: String? = null
    var submissionFailedMessage: String? = null
    var submissionRepeatMessage: String? = null
    var uploadIssuesMessage: String? = null
    var tagInvalidatedErrorMsg: String? = null
    var tagUnavailableErrorMsg: String? = null
    var formLoadError: String? = null
    /**
     * Both licence type lists are empty by default rather than null.
     */
    var licenseTypeTagsOnly: RealmList<Int> = realmListOf()
    var licenseTypeTagExclusion: RealmList<Int> = realmListOf()
    var ignoreQuestionAlias: RealmList<String> = realmListOf()
    var availableFormCategoryIDs: RealmList<Int> = realmListOf()
    var imageQuality: Int? = null
    var imageDimensionThreshold: Int? = null
    /**
     * Non-null with a default of 0, unlike cdMapFormId, which stays null when absent.
     */
    var feralSwineTransportFormID: Int = 0
    var cdMapFormId: Int? = null
    var isColoredHarvestTag: Boolean = false
    var navigateHome: Boolean = false
    var overrideTagImage: Boolean = false
    var collectIPAddress: Boolean = false
    /**
     * Nullable flags such as this one, showTagNumber and showDueDate keep "not sent" (null)
     * separate from false.
     */
    var showExpiredTags: Boolean? = null
    var hideNotInSeasonTags: Boolean = false
    var displayHuntDescriptionUnit: Boolean = false
    var showTagDisplayNumber: Boolean = false
    var showTagNumber: Boolean? = null
    var showDueDate: Boolean? = null
    /** The harvest history lists only the customers who may own eNotch tags, primary user first. */
    var restrictToPrimaryENotch: Boolean = false

    /** The module ids as the configuration names them (see [ModuleId]). */
    @SerializedName("syncOnDemand")
    var syncOnDemandNames: RealmList<String> = realmListOf()

    /**
     * Rebuilt on every read. Each name goes through ModuleId.getValue, and names for which it
     * returns null are dropped, so a list of one known and one unknown name yields a single id.
     */
    override val syncOnDemand: List<ModuleId>
        get() = syncOnDemandNames.mapNotNull { ModuleId.getValue(it) }
}
