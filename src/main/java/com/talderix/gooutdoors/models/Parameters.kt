package com.talderix.gooutdoors.models

import android.os.Parcel
import android.os.Parcelable
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * A page's or rule's parameters: the form it is about, whether a customer must or may be chosen,
 * and the question aliases hidden once the user is synced.
 */
@Parcelize
class Parameters(
    var formID: Int? = null,
    var userSelect: Boolean? = null,
    var userNeeded: Boolean? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this(null, null, null)

    var hideAliasesWhenUserSynced: RealmList<String> = realmListOf()

    companion object : Parceler<Parameters> {
        override fun Parameters.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(formID)
            parcel.writeValue(userSelect)
            parcel.writeValue(userNeeded)
            parcel.writeStringList(hideAliasesWhenUserSynced.toList())
        }

        override fun create(parcel: Parcel): Parameters {
            val loader = Parameters::class.java.classLoader
            return Parameters(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?
            ).apply {
                hideAliasesWhenUserSynced = parcel.createStringArrayList().orEmpty().toRealmList()
            }
        }
    }
}
