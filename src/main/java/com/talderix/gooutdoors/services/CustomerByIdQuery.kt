/*
 * Returns the first stored Customer whose id equals the argument, or null when none matches.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Customer
import io.realm.kotlin.ext.query

internal suspend fun RealmManager.customerById(id: Int): Customer? {
    val query = realm.query<Customer>("id = $0", id)

    return query.first().find()
}
