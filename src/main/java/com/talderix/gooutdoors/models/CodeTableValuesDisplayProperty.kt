/*
 * Gets and sets the nullable display string directly on a given CodeTableValues.
 */
package com.talderix.gooutdoors.models

object CodeTableValuesDisplayProperty {
    fun get(target: CodeTableValues): String? = target.display

    fun set(target: CodeTableValues, value: String?) {
        target.display = value
    }
}
