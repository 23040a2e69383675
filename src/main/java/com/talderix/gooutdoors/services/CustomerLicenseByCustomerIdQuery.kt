/*
 * Returns the first stored CustomerLicense whose customerId equals the argument, or null when none
 * is stored.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.CustomerLicense
import io.realm.kotlin.ext.query

internal suspend fun RealmManager.customerLicenseByCustomerId(id: Int): CustomerLicense? {
    val query = realm.query<CustomerLicense>("customerId = $0", id)

    return query.first().find()
}
