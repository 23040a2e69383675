package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A module of the configuration: which data, when it is synced and how many attempts a sync gets.
 */
class Module : EmbeddedRealmObject {
    @SerializedName("moduleId")
    var moduleIdName: String = ModuleId.Forms.name

    @SerializedName("type")
    var typeName: String = SyncType.OnDemand.name

    var attempts: Int = 0
    var order: Int? = null

    /** An unknown name counts as [ModuleId.Forms]. */
    var moduleId: ModuleId
        get() = ModuleId.getValue(moduleIdName) ?: ModuleId.Forms
        set(value) { moduleIdName = value.name }

    /** An unknown name counts as [SyncType.OnDemand]. */
    var type: SyncType
        get() = SyncType.entries.firstOrNull { it.name.equals(typeName, true) } ?: SyncType.OnDemand
        set(value) { typeName = value.name }
}
