/*
 * Wraps the answer list so that HarvestRecord can embed all of a record's answers as one object.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class HarvestRecordAnswers : EmbeddedRealmObject {
    var answerList: RealmList<HarvestRecordAnswer> = realmListOf()
}
