/*
 * Flattens a configured page into a Parcel and rebuilds it through a hand-written Parceler that
 * reads the fields in the order they were written. List items go through a shared holder,
 * parameters through their own Parceler, and the cache option as a bare int. resumeForm is never
 * parcelled, so a rebuilt page has it null.
 */
package com.talderix.gooutdoors.models

import android.os.Parcel
import android.os.Parcelable
import com.talderix.gooutdoors.services.ListItemClassHolder
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.Ignore
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * A page of the configuration. pageClass picks the screen that shows it, name is what tabs, tiles
 * and redirects refer to. resumeForm is set at run time only, for a harvest form being resumed.
 */
@Parcelize
class Page(
    var name: String? = null,
    var title: String? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this(null, null)

    var pageClass: String? = null
    var type: Int? = null
    var url: String? = null
    var buttonLabel: String? = null
    var buttonRedirect: String? = null
    var backgroundImage: String? = null
    var listItems: RealmList<ListItem> = realmListOf()
    var parameters: Parameters? = null
    var loadCacheOption: LoadCacheOption? = null

    /**
     * Ignore keeps this run-time value out of the Realm schema.
     */
    @Ignore
    var resumeForm: SaveHarvestRecordRequest? = null

    companion object : Parceler<Page> {
        @Suppress("UNCHECKED_CAST")
        override fun Page.write(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeString(pageClass)
            // writeValue keeps a null type apart from any number, and create reads it back as
            // Int?.
            parcel.writeValue(type)
            parcel.writeString(url)
            parcel.writeString(buttonLabel)
            parcel.writeString(buttonRedirect)
            parcel.writeString(backgroundImage)
            // The list is cast to RealmList<Any> to use the holder's write extension; create must
            // read it back at exactly this point.
            with(ListItemClassHolder.INSTANCE) { (listItems as RealmList<Any>).write(parcel, flags) }
            parcel.writeParcelable(parameters, flags)
            // Only the int option is written; a null option writes null, and create then leaves
            // loadCacheOption null.
            parcel.writeValue(loadCacheOption?.option)
        }

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun create(parcel: Parcel): Page = Page(parcel.readString(), parcel.readString()).apply {
            pageClass = parcel.readString()
            type = parcel.readValue(Page::class.java.classLoader) as Int?
            url = parcel.readString()
            buttonLabel = parcel.readString()
            buttonRedirect = parcel.readString()
            backgroundImage = parcel.readString()
            listItems = ListItemClassHolder.INSTANCE.create(parcel) as RealmList<ListItem>
            parameters = parcel.readParcelable(Parameters::class.java.classLoader)
            loadCacheOption = (parcel.readValue(Int::class.java.classLoader) as Int?)?.let { LoadCacheOption().apply { option = it } }
        }
    }
}
