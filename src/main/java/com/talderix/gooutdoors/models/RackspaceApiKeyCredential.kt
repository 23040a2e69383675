package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * The user name and API key that buy a Rackspace token for the configuration download.
 */
class RackspaceApiKeyCredential() : RealmObject {
    @SerializedName("username")
    var username: String = ""

    @SerializedName("apiKey")
    var apiKey: String = ""

    constructor(username: String, apiKey: String) : this() {
        this.username = username
        this.apiKey = apiKey
    }
}
