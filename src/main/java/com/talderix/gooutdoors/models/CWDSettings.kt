package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Chronic wasting disease settings (goOutdoorsGameCheckSettings.cwd): the aliases of the county
 * question and of the CWD zone question it fills.
 */
class CWDSettings : EmbeddedRealmObject {
    var countyAlias: String? = null
    var cwdZoneAlias: String? = null
}
