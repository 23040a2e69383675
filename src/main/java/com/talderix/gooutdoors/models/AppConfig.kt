package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.types.RealmObject

/**
 * The stored copy of the configuration file (Rackspace, or the assets fallback). Only one is kept:
 * saving a new one deletes the old.
 */
class AppConfig : RealmObject {
    var config: Config? = null

    /** True when no configuration with pages is held, so the app must load one. */
    fun isEmpty(dataManager: AppDataManager): Boolean = config?.pages.isNullOrEmpty()
}
