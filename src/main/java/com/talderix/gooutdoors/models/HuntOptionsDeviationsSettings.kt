package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Hunt options and deviations: whether its side menu entry shows.
 */
class HuntOptionsDeviationsSettings : EmbeddedRealmObject {
    var showMenuItemInSideMenu: Boolean = false
}
