package com.talderix.gooutdoors.models

import com.google.gson.Gson
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject

/**
 * The keys the app receives at run time: shared ones (server token, solunar, map) and the
 * Android ones. Only one set is kept.
 */
class RemoteAppKeys : RealmObject {
    var globals: Globals? = null
    var android: AndroidKeys? = null

    class Globals : EmbeddedRealmObject {
        var goOutdoorsAuthToken: String? = null
        var solarLunarKey: String? = null
        var arcGisKey: String? = null
        var arcGisUser: String? = null
        var arcGisPassword: String? = null
    }

    class AndroidKeys : EmbeddedRealmObject {
        var googlePlacesAPIKey: String? = null
    }

    companion object {
        /** Null for null or unparseable JSON. */
        fun fromJson(json: String?): RemoteAppKeys? = try {
            json?.let { Gson().fromJson(it, RemoteAppKeys::class.java) }
        } catch (e: Exception) {
            null
        }
    }
}
