/*
 * Captures RealmList<ContactMethod> as a Gson type token so that the element type survives
 * erasure.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.ContactMethod
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.types.RealmList

class ContactMethodListTypeToken : TypeToken<RealmList<ContactMethod>>() {
}
