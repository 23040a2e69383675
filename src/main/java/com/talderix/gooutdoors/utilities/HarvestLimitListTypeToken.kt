/*
 * Captures the full generic type RealmList<HarvestLimit> for Gson, which erasure hides at runtime.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.HarvestLimit
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmList

class HarvestLimitListTypeToken : TypeToken<RealmList<HarvestLimit>>()
