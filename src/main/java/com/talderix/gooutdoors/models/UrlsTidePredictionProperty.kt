/*
 * Gets and sets the nullable tidePredicition string field on a given Urls object.
 */
package com.talderix.gooutdoors.models

object UrlsTidePredictionProperty {
    fun get(target: Urls): String? = target.tidePredicition

    fun set(target: Urls, value: String?) {
        target.tidePredicition = value
    }
}
