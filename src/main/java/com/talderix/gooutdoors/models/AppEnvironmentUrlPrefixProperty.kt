/*
 * Gets and sets the nullable urlPrefix string directly on a given AppEnvironment.
 */
package com.talderix.gooutdoors.models

object AppEnvironmentUrlPrefixProperty {
    fun get(target: AppEnvironment): String? = target.urlPrefix

    fun set(target: AppEnvironment, value: String?) {
        target.urlPrefix = value
    }
}
