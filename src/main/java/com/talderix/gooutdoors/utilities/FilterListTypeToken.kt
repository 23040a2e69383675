/*
 * Captures RealmList<Filter> as a Gson type token so that the element type survives erasure.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.Filter
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.types.RealmList

class FilterListTypeToken : TypeToken<RealmList<Filter>>() {
}
