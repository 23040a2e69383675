package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Where the auto renew entry shows: on the licence screen, in the side menu, as "my options".
 */
class AutoRenewSettings : EmbeddedRealmObject {
    var licenseButtonTitle: String? = null
    var displayLicenseButton: Boolean = false
    var displayHamburgerMenuButton: Boolean = false
    var displayMyOptionsButton: Boolean = false
}
