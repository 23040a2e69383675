/*
 * Lets Gson see the full generic type RealmList<CodeTableValue> despite type erasure when it
 * parses JSON lists.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.CodeTableValue
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.types.RealmList

class CodeTableValueListTypeToken : TypeToken<RealmList<CodeTableValue>>() {
}
