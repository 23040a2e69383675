package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.FormIdsResponse

/** Fetch the server's current Form IDs and save them into the local Realm.
 *  Returns the fetched IDs, or null if none were returned. */
suspend fun SyncService.fetchAndSaveFormIds(): FormIdsResponse? {
    val fetched = fetchFormIds()
    // A null fetch leaves the saved Form IDs unchanged.
    if (fetched != null) {
        dataManager.saveAvailableFormIDs(fetched.toRealmObject())
    }
    return fetched
}
