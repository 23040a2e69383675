package com.talderix.gooutdoors.models

/**
 * A configuration block that names the modules to sync on demand after its action.
 */
interface SyncConfigValue {
    val syncOnDemand: List<ModuleId>
}
