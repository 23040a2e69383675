/*
 * Returns the first stored harvest tags response whose customerId equals the argument, or null
 * when none is stored.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import io.realm.kotlin.ext.query

internal suspend fun RealmManager.customerHarvestTags(id: Int): GetCustomerHarvestTagsResponse? {
    val query = realm.query<GetCustomerHarvestTagsResponse>("customerId = $0", id)

    return query.first().find()
}
