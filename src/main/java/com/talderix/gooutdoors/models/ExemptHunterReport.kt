package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * Exempt hunter reporting (goOutdoorsGameCheckSettings.exemptHunterReport): its forms and the
 * login screen text.
 */
class ExemptHunterReport : EmbeddedRealmObject {
    var exemptHunterFormList: RealmList<Int> = realmListOf()
    var exemptHunterLoginText: String? = null
}
