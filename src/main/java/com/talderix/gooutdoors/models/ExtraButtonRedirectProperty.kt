/*
 * Gets and sets the nullable redirect string on a given ExtraButton.
 */
package com.talderix.gooutdoors.models

object ExtraButtonRedirectProperty {
    fun get(target: ExtraButton): String? = target.redirect

    fun set(target: ExtraButton, value: String?) {
        target.redirect = value
    }
}
