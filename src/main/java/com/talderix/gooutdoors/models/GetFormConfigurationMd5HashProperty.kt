/*
 * Gets and sets the nullable md5Hash string on a given GetFormConfigurationResponse.
 */
package com.talderix.gooutdoors.models

object GetFormConfigurationMd5HashProperty {
    fun get(target: GetFormConfigurationResponse): String? = target.md5Hash

    fun set(target: GetFormConfigurationResponse, value: String?) {
        target.md5Hash = value
    }
}
