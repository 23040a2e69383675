/*
 * Gson type token that keeps the RealmList<WMAEvent> element type, which erasure would otherwise
 * hide.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.WMAEvent
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmList

class WMAEventListTypeToken : TypeToken<RealmList<WMAEvent>>()
