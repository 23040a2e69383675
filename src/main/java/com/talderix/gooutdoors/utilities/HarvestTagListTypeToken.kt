/*
 * Captures the generic type RealmList<HarvestTag> for Gson, which erasure hides at runtime.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.HarvestTag
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmList

class HarvestTagListTypeToken : TypeToken<RealmList<HarvestTag>>()
