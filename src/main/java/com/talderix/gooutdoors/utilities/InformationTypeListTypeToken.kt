/*
 * Captures RealmList<InformationType> as a Gson type token so that the element type survives
 * erasure at runtime.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.InformationType
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.types.RealmList

class InformationTypeListTypeToken : TypeToken<RealmList<InformationType>>() {
}
