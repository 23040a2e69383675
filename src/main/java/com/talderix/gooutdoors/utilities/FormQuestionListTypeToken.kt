/*
 * Gson type token that keeps the RealmList<FormQuestion> element type, which erasure would
 * otherwise hide.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.FormQuestion
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmList

class FormQuestionListTypeToken : TypeToken<RealmList<FormQuestion>>()
