package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject

// The Realm compiler plugin generates the managed accessors, the schema companion and equals/hashCode/toString.
public open class TagBannerLabels : EmbeddedRealmObject {
    /**
     * Each value is a format string with two %d slots; formatting 3 and 10 gives "3/10 Tags
     * Displaying".
     */
    @SerializedName(value = "All")
    public var all: String = "%d/%d Tags Displaying"

    @SerializedName(value = "Available")
    public var available: String = "%d/%d Tags Displaying"

    @SerializedName(value = "History")
    public var history: String = "%d/%d Records Displaying"

    @SerializedName(value = "Notched")
    public var notched: String = "%d/%d Tags Displaying"
}
