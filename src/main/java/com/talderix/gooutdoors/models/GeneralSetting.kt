/*
 * Holds app-wide settings from the configuration as an embedded Realm object. Its one derived
 * property turns the environment list into picker values and reports no environments as null
 * instead of an empty list.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The configuration's generalSettings block.
 */
class GeneralSetting : EmbeddedRealmObject {
    /**
     * Feeds environmentsAsCodeTableValues. An environment whose urlPrefix is null becomes a value
     * with empty text and an empty value.
     */
    var environments: RealmList<AppEnvironment> = realmListOf()
    var updates: Updates? = null
    var feedbackSettings: FeedbackSettings? = null
    var customerIdLabel: String? = null
    var canHideLogo: Boolean = false
    /**
     * Nullable, so null (not sent) can be told apart from an explicit false.
     */
    var showPassword: Boolean? = null
    var identifyRequests: Boolean = false
    var guestCustomerId: Int? = null
    var thresholdLogoOnScreenRatio: Int? = null
    var canSearchPDF: Boolean = false
    var swipeGesturesEnabled: Boolean = false
    var usesToolsLocationPermission: Boolean = false
    var skipInAppMessaging: RealmList<String?> = realmListOf()
    /**
     * Latitude and longitude stay as text; nothing in this class turns them into numbers.
     */
    var latitude: String? = null
    var longitude: String? = null

    /** The environments as spinner values; text and value are both the url prefix. */
    val environmentsAsCodeTableValues: List<CodeTableValue>?
        get() = environments.map { CodeTableValue(it.urlPrefix ?: "", it.urlPrefix ?: "") }.ifEmpty { null }
}
