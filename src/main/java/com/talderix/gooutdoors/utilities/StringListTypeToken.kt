package com.talderix.gooutdoors.utilities

import com.google.gson.reflect.TypeToken
import io.realm.kotlin.types.RealmList

/**
 * Gson token for RealmList<String>; a class literal loses the element type.
 */
class StringListTypeToken : TypeToken<RealmList<String>>() {
}
