package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import com.talderix.gooutdoors.utilities.Identifiable
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A map of the portal listed in a category.
 */
class PortalItems : EmbeddedRealmObject, Identifiable {
    @SerializedName("id")
    var itemId: Long = 0
    var title: String? = null

    override fun getId(): Number = itemId
}
