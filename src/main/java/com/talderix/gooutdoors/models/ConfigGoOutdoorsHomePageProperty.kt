/*
 * Gets and sets the nullable GoOutdoorsHomePage held in a given Config object.
 */
package com.talderix.gooutdoors.models

object ConfigGoOutdoorsHomePageProperty {
    fun get(target: Config): GoOutdoorsHomePage? = target.goOutdoorsHomePage

    fun set(target: Config, value: GoOutdoorsHomePage?) {
        target.goOutdoorsHomePage = value
    }
}
