/*
 * Gson type token carrying RealmList<HarvestRecordAnswer>, so parsing keeps the element type
 * despite erasure.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.HarvestRecordAnswer
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmList

class HarvestRecordAnswerListTypeToken : TypeToken<RealmList<HarvestRecordAnswer>>()
