package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The configuration's pickerLists block: the document types a customer lookup can identify by.
 */
class PickerLists : EmbeddedRealmObject {
    var thirdIdentifiers: RealmList<CodeTableValue> = realmListOf()
}
