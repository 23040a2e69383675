/*
 * Every call reads afresh from the worker, with nothing cached. Kinds 0 and 1 go through the data
 * service. Kinds 2 to 6 read fixed keys from the worker's input data, and any other kind reads the
 * report name.
 */
package app.worker.tasks

import com.talderix.gooutdoors.models.LastSyncedDates
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.models.SyncType
import com.talderix.gooutdoors.workers.APIWorker

// Resolves one of the worker's values (config, sync dates or an input parameter), selected by kind.
class ParamLookup(
    val worker: APIWorker,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return worker.dataService().getConfigFromOnline().config
            }
            1 -> {
                return LastSyncedDates.initialize(worker.dataService())
            }
            2 -> {
                // A missing key gives null rather than an empty array.
                val customerId = worker.inputData.getIntArray("CUSTOMER_ID_PARAM")
                return customerId
            }
            3 -> {
                val moduleIdStr = worker.inputData.getString("MODULE_ID_PARAM")
                val moduleId = if (moduleIdStr != null) {
                    ModuleId.Companion.getValue(moduleIdStr)
                } else {
                    null
                }
                return moduleId
            }
            4 -> {
                val formIds = worker.inputData.getIntArray("FORM_IDS")
                return formIds
            }
            5 -> {
                // When the key is absent, the banner flag defaults to true.
                val showSyncBanner = worker.inputData.getBoolean("SYNC_BANNER_PARAM", true)
                return showSyncBanner
            }
            6 -> {
                val syncTypeStr = worker.inputData.getString("SYNC_TYPE_PARAM")
                val syncType = if (syncTypeStr != null) {
                    // valueOf throws IllegalArgumentException for a string that names no SyncType
                    // constant.
                    SyncType.valueOf(syncTypeStr)
                } else {
                    null
                }
                return syncType
            }
            else -> {
                // This branch handles every unlisted kind, including negative values.
                val reportName = worker.inputData.getString("REPORT_NAME_PARAM")
                return reportName
            }
        }
    }
}
