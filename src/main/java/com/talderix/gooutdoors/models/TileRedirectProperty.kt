/*
 * Gets and sets the nullable redirect string on a given Tile.
 */
package com.talderix.gooutdoors.models

object TileRedirectProperty {
    fun get(target: Tile): String? = target.redirect

    fun set(target: Tile, value: String?) {
        target.redirect = value
    }
}
