/*
 * Gets and sets the nullable additionalFilterKey string on a given WMAAdditionalFilter.
 */
package com.talderix.gooutdoors.models

object WMAAdditionalFilterKeyProperty {
    fun get(target: WMAAdditionalFilter): String? = target.additionalFilterKey

    fun set(target: WMAAdditionalFilter, value: String?) {
        target.additionalFilterKey = value
    }
}
