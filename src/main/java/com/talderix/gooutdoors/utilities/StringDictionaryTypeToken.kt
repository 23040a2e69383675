/*
 * Captures RealmDictionary<String> as a full generic type for Gson deserialization.
 */
package com.talderix.gooutdoors.utilities

import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmDictionary

class StringDictionaryTypeToken : TypeToken<RealmDictionary<String>>()
