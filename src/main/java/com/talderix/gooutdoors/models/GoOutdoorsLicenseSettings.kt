package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The configuration's licence block: hard cards, QR code, auto renew, the report button and the
 * lookup screen texts. userPage is the pageClass of the customer profile page.
 */
class GoOutdoorsLicenseSettings : EmbeddedRealmObject {
    var hardCardSettings: HardCardSettings? = null
    var autoRenew: AutoRenewSettings? = null
    var segmentedControl: SegmentedControl? = null
    var report: Report? = null
    var encryptQRCode: Boolean = false
    var encryptionFormat: String? = null
    var userPage: String? = null
    var serverTimeoutMsg: String? = null
    var serverErrorMsg: String? = null
    var showHardCardDOB: Boolean = false
    var showHardCardHunterSafety: Boolean = false
    var showViewProfileButton: Boolean = false
    var viewProfileButtonVerbiage: String? = null
    var profileButtonVerbiage: String? = null
    var licenseButtonVerbiage: String? = null
    /** The module ids (see [ModuleId]) the licence screen's refresh syncs. */
    @SerializedName("syncOnDemand")
    var syncOnDemandNames: RealmList<String> = realmListOf()
    val syncOnDemand: List<ModuleId>
        get() = syncOnDemandNames.mapNotNull { ModuleId.getValue(it) }
    var showOrderDate: Boolean = false
    var fullSSNSyncMessage: String? = null
    var noCustomerFoundMsg: String? = null
    var introMessage: String? = null
    var displayStackableLicenses: Boolean? = null
    var documentTypesWithStateField: RealmList<String> = realmListOf()
}
