package com.talderix.gooutdoors.modules.arcGIS.maps.fragment

/**
 * One row of the pop-up's field list: its label, its place in the list and the longest value the
 * field takes.
 */
class PopUpFieldItem {
    var label: String? = null
    var index = 0
    var length = 0
}
