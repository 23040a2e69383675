/*
 * Embedded Realm record pairing a hunt area id with a county code.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

class HuntAreaInfo : EmbeddedRealmObject {
    var huntAreaId: Int = 0
    var countyCode: String? = null
}
