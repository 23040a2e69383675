package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The report-a-violation screen: the ways to contact the wildlife officers.
 */
class ReportViolation : EmbeddedRealmObject {
    var contactMethod: RealmList<ContactMethod> = realmListOf()
}
