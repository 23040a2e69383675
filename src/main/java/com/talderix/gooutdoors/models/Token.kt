package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The primary user's biometric login token, encrypted: the cipher text and the initialisation
 * vector, both Base64.
 */
class Token : EmbeddedRealmObject {
    var encryptedValue: String? = null
    var iv: String? = null
}
