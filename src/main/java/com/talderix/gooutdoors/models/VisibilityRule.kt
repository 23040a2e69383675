package com.talderix.gooutdoors.models

import android.os.Parcelable
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * Shows a tab or list item only while the form its parameters name is valid.
 */
@Parcelize
class VisibilityRule(
    var parameters: Parameters? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this(null)

    /** True when the rule names no form. */
    fun isEmpty(): Boolean = parameters?.formID == null
}
