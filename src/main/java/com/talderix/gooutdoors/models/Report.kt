package com.talderix.gooutdoors.models

import android.os.Parcelable
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * The licence screen's report button. screenRef "Report" opens the report (formType "url" as a
 * web report, else as a form), "Dashboard" the dashboard of module moduleID. reportName names the
 * stored customer report; error is shown when none is stored.
 */
@Parcelize
class Report(
    var buttonDisplay: Boolean = false,
    var buttonTitle: String? = null,
    var screenRef: String? = null,
    var formType: String? = null,
    var moduleID: Int = 0,
    var reportName: String = "",
    var error: String? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this(false, null, null, null, 0, "", null)
}
