package com.talderix.gooutdoors.services

suspend fun GameCheckService.resyncJalroRen(cid: String?) {
    // Same steps and worker tag as syncJalroRen. A null or non-numeric cid does nothing.
    if (cid == null) {
        return
    }

    val goSettings = config?.goOutdoorsGameCheckSettings ?: return
    val customerIdParsed = cid.toIntOrNull() ?: return

    dataSyncService.syncItemsOnRequest(goSettings, customerIdParsed, false, "APIWorker_JalroRenSync")
}
