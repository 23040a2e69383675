package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * What the server says about updating from the running version. Kept in Realm until the next
 * check.
 */
class UpdateInformation : RealmObject {
    @SerializedName("Priority")
    var priorityName: String = Priority.Low.name

    /** False when the device's system is too old for the update. */
    @SerializedName("IsCompatible")
    var compatible: Boolean = true

    /** An unknown name counts as [Priority.Low]. */
    var priority: Priority
        get() = Priority.entries.firstOrNull { it.name.equals(priorityName, true) } ?: Priority.Low
        set(value) { priorityName = value.name }

    fun isCompatible(): Boolean = compatible
}
