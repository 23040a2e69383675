package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.ReportsConfig
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.types.RealmList

/**
 * Gson token for RealmList<ReportsConfig>; a class literal loses the element type.
 */
class ReportsConfigListTypeToken : TypeToken<RealmList<ReportsConfig>>() {
}
