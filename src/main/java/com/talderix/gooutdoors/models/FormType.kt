/*
 * Describes one harvest form type by id, name, species and confirmation text, embedded in its
 * parent Realm object.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

class FormType : EmbeddedRealmObject {
    var formID: Int? = null
    var name: String? = null
    var alias: String? = null
    var speciesID: Long? = null
    var confirmationMsg: String? = null
    var inactiveDate: String? = null
    var requireLinkedLicensesToReportHarvest: Boolean = false
}
