/*
 * Gets and sets feralSwineTransportFormID, a non-null Int, on a given GoOutdoorsGameCheckSettings
 * object.
 */
package com.talderix.gooutdoors.models

object GoOutdoorsGameCheckFeralSwineFormIdProperty {
    fun get(target: GoOutdoorsGameCheckSettings): Int = target.feralSwineTransportFormID

    fun set(target: GoOutdoorsGameCheckSettings, value: Int) {
        target.feralSwineTransportFormID = value
    }
}
