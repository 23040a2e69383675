/*
 * Embedded settings for stacked tags. getLabelFormatted builds a count label from the enabled
 * parts, always in the order notched, available, total.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * Settings for tags shown as one stack.
 */
class StackTag : EmbeddedRealmObject {
    var licenseTypeIds: RealmList<Int> = realmListOf()
    var splitByOrderItemId: Boolean? = null
    var showAllNotchedTags: Boolean = false
    var showNotchedNumber: Boolean = false
    var showAvailableNumber: Boolean = false
    var showTotalNumber: Boolean = false
    var stackNoAvailableLabel: String = ""
    var showStackedLabel: Boolean = false

    /**
     * "notched / available / total" parts as the settings enable them, for a stacked tag.
     */
    fun getLabelFormatted(tag: HarvestTag): String? {
        val parts = ArrayList<String>()
        if (showNotchedNumber) parts.add("${tag.stackNotchedCount} Notched")
        // Available is the total minus the notched count; for example, a stackTotal of 5 and a
        // stackNotchedCount of 2 give "3 Available".
        if (showAvailableNumber) parts.add("${tag.stackTotal - tag.stackNotchedCount} Available")
        if (showTotalNumber) parts.add("${tag.stackTotal} Total")
        // With all three parts on, the label reads "2 Notched / 3 Available / 5 Total"; with none
        // on, the result is null.
        return if (parts.isEmpty()) null else parts.joinToString(" / ")
    }
}
