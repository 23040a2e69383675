/*
 * Builds and holds one WMA check-in or check-out request as a Realm row. fromWMAInfo fills only
 * the customer, event, leader and member ids and the status name from a WmaInfo. The encrypted id,
 * form id, form answers, dates and app build keep their defaults until they are set. The attempt
 * counter has no serialized name, unlike the other fields.
 */
package com.talderix.gooutdoors.models

import android.content.Context
import app.checkin.WmaInfo
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A WMA check-in or check-out to submit; kept in Realm while it waits to be sent offline.
 */
class SaveWMAEventRequest : RealmObject {
    /**
     * A new random UUID is drawn for each instance, so every request is a separate row.
     */
    @PrimaryKey
    var id: RealmUUID = RealmUUID.random()

    @SerializedName("encryptedCid")
    var encryptedCid: String? = null

    @SerializedName("customerId")
    var customerId: Int = 0

    @SerializedName("eventId")
    var eventId: Int = 0

    @SerializedName("eventName")
    var eventName: String? = null

    // The CheckInStatus name the request was made for.
    @SerializedName("eventState")
    var eventState: String? = null

    /**
     * Nullable, unlike the other ids, which default to 0.
     */
    @SerializedName("leaderId")
    var leaderId: Int? = null

    @SerializedName("memberIds")
    var memberIds: RealmList<Int> = realmListOf()

    @SerializedName("formId")
    var formId: Int = 0

    // Question id to answer.
    @SerializedName("formResponse")
    var formResponse: RealmDictionary<String> = realmDictionaryOf()

    @SerializedName("checkInDate")
    var checkInDate: String? = null

    @SerializedName("checkOutDate")
    var checkOutDate: String? = null

    @SerializedName("appBuild")
    var appBuild: String? = null

    // Failed offline submissions so far.
    var attempt: Int = 0

    companion object {
        fun fromWMAInfo(wmaInfo: WmaInfo, context: Context): SaveWMAEventRequest = SaveWMAEventRequest().apply {
            customerId = wmaInfo.customerId
            eventId = wmaInfo.eventId
            eventName = wmaInfo.eventName
            // Stores the name of the status constant, not its ordinal.
            eventState = wmaInfo.status.name
            leaderId = wmaInfo.leaderId
            // Null members give an empty list, and the ids keep the members' order.
            memberIds = (wmaInfo.members?.map { it.id } ?: emptyList()).toRealmList()
        }
    }
}
