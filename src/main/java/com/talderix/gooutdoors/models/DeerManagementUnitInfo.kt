/*
 * Deer management unit: its id, unit name and optional county code.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

class DeerManagementUnitInfo : EmbeddedRealmObject {
    var dmuId: Int = 0
    var unit: String = ""
    var countyCode: String? = null
}
