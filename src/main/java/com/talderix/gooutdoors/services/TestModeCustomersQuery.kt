package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Customer
import io.realm.kotlin.ext.query

internal suspend fun RealmManager.testModeCustomers(): List<Customer> {
    // Matches customers whose isTestMode is true. The list is empty if none match.
    val results = realm.query<Customer>("isTestMode = $0", true)

    return results.find().toList()
}
