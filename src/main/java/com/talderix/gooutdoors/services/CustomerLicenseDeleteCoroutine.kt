/*
 * Deletes the customer license with the given ID, if one exists.
 */
package com.talderix.gooutdoors.services

internal suspend fun RealmManager.customerLicenseDeleteCoroutine(id: Int) {
    getCustomerLicense(id)?.let {
        delete(realm, it)
    }
}
