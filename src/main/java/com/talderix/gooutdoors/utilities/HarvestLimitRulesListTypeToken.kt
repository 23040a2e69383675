/*
 * Gson type token carrying RealmList<HarvestLimitRules>, so parsing keeps the element type despite
 * erasure.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.HarvestLimitRules
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmList

class HarvestLimitRulesListTypeToken : TypeToken<RealmList<HarvestLimitRules>>()
