package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Hard card images (front and back of licence and vessel cards, as urls) and how many days
 * before expiry a card is refreshed.
 */
class HardCardSettings : EmbeddedRealmObject {
    var licenseFront: String? = null
    var licenseBack: String? = null
    var vesselFront: String? = null
    var vesselBack: String? = null
    var expirationThresholdDays: Int? = null
}
