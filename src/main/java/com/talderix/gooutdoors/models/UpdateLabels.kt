/*
 * Holds the user-facing text for app update prompts, restricted mode and harvest form update
 * notices, read from JSON through Gson and stored by Realm inside a parent object. Each property
 * starts with a built-in default string, which stays in place when the JSON leaves that key out.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject

import java.io.Serializable

/**
 * Being embedded, an instance has no primary key and exists only inside its owning Realm object;
 * Serializable lets it pass through Java serialization.
 */
class UpdateLabels : EmbeddedRealmObject, Serializable {

    /**
     * Only the first three JSON keys start lowercase and the rest start uppercase; Gson matches
     * keys case-sensitively, so payloads must use these exact spellings.
     */
    @SerializedName("afterVersionTitle")
    var afterVersionTitle: String = "\u2013 LATEST"

    @SerializedName("incompatibleTitle")
    var incompatibleTitle: String = "Operating System Incompatibility"

    @SerializedName("incompatibleMessage")
    var incompatibleMessage: String = "Please update your device\u2019s operating system to a later version"

    // The only nullable label in the schema.
    @SerializedName("UpdateBannerTitle")
    var updateBannerTitle: String? = "Update Available - Download Now"

    @SerializedName("RestrictedMessage")
    var restrictedMessage: String =
        "Your application is now in restricted mode. To access all application features, please update the application using the sidebar (hamburger menu)"

    /**
     * Pairs with forcedTitle below as the title and body of the forced-update prompt.
     */
    @SerializedName("ForcedMessage")
    var forcedMessage: String =
        "To enjoy the latest features and smoothest user experience, please update your application."

    @SerializedName("ForcedTitle")
    var forcedTitle: String = "Your Application is not Up-to-Date"

    @SerializedName("RestrictedModeMessage")
    var restrictedModeMessage: String = "You\'re currently in restricted Mode. Feature not available."

    /**
     * Warns before restriction begins, while restrictedMessage above applies once restricted mode
     * is active.
     */
    @SerializedName("PendingRestrictionMessage")
    var pendingRestrictionMessage: String =
        "Your application\u2019s features will soon be restricted. To enjoy all the latest features, please update your application."

    @SerializedName("FormUpdateErrorMessage")
    var formUpdateErrorMessage: String = "There was a problem updating the forms."

    /**
     * Pairs with the notification title and description below for announcing harvest form updates.
     */
    @SerializedName("FormUpdateMessage")
    var formUpdateMessage: String = "There are updates to Harvest Reporting Forms."

    @SerializedName("NotificationTitle")
    var notificationTitle: String = "Harvest Form Update"

    @SerializedName("NotificationDescription")
    var notificationDescription: String = "Click here to update the Harvest Reporting Forms"
}
