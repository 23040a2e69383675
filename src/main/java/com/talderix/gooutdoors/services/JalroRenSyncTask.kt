/*
 * Requests an item sync for a numeric cid. A null or non-numeric cid, or missing settings, skips
 * it.
 */
package com.talderix.gooutdoors.services

suspend fun GameCheckService.syncJalroRen(cid: String?) {
    if (cid == null) {
        return
    }

    val goSettings = config?.goOutdoorsGameCheckSettings ?: return
    val customerId = cid.toIntOrNull() ?: return

    dataSyncService.syncItemsOnRequest(goSettings, customerId, false, "APIWorker_JalroRenSync")
}
