/*
 * A form's code table, embedded in Realm: its id, its database table name and the raw values.
 * spinnerValues converts those values into picker entries afresh on each read.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class CodeTableInformation : EmbeddedRealmObject {
    var codeTableID: Long? = null
    var databaseTable: String? = null
    var codeTableValues: RealmList<CodeTableValues> = realmListOf()

    /**
     * The values as picker entries, in server order.
     */
    val spinnerValues: List<CodeTableValue>
        get() = codeTableValues.map { it.convertToCodeTableValue() }
}
