/*
 * Lets Gson see the full generic type RealmDictionary<CodeTableValue>, which type erasure would
 * otherwise hide.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.CodeTableValue
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.types.RealmDictionary

class CodeTableValueDictionaryTypeToken : TypeToken<RealmDictionary<CodeTableValue>>() {
}
