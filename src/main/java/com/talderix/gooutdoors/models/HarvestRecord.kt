package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * One reported harvest of a customer (harvest history), from the server or saved locally before
 * it was sent.
 */
class HarvestRecord : RealmObject {
    @PrimaryKey
    var id: RealmUUID = RealmUUID.random()
    var customerId: Int = 0
    var formId: Int = 0
    var speciesID: Int = 0
    var speciesType: String = ""
    var harvestTagId: Int? = null
    var confirmationNumber: String? = null
    var dateSubmitted: RealmInstant? = null
    var harvestDate: RealmInstant? = null
    var submitted: Boolean = true
    var harvestRecordAnswer: HarvestRecordAnswers? = null
}
