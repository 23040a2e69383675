/*
 * Deletes every locally stored record tied to a customer ID, then the customer itself, returning
 * that customer, or null when no customer has the ID.
 */
package com.talderix.gooutdoors.services

import android.content.Context

import com.talderix.gooutdoors.models.Customer

internal suspend fun RealmManager.customerDeleteCoroutine(id: Int, context: Context, encryptedCid: String): Customer? {
    deleteHardCardByCID(id)
    deleteHarvestRecordsByCID(id)
    deleteCustomerLicense(id)
    deleteReservationsByCID(id)
    deleteWaterFowlBlindsByCID(id)
    deleteHuntApplicationsByCID(id)
    deleteVehiclesByCID(id)
    deleteHarvestTagsByCID(id)
    deleteWMAEventsByCID(id)
    deleteCustomerReportsByCID(id, context)
    // CID coming from offline harvests is encrypted
    deleteOfflineHarvestSubmissionsByCID(encryptedCid)
    // The customer is looked up only after its dependent records are gone, and each of those
    // deletes runs even if it is missing.
    return getCustomer(id)?.also {
        delete(realm, it)
    }
}
