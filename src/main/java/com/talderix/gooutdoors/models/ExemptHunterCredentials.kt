package com.talderix.gooutdoors.models

import android.os.Parcelable
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * Identifies a hunter who reports without a licence: date of birth, last name and a third
 * identifier.
 */
@Parcelize
class ExemptHunterCredentials(
    var dob: String? = null,
    var lastName: String? = null,
    var thirdIdentifier: String? = null,
) : EmbeddedRealmObject, Parcelable {
    constructor() : this(dob = null)
}
