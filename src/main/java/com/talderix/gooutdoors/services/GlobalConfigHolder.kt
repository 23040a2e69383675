package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Config

/**
 * Holds the config last read or saved by AppDataManager, so the API interfaces can take their
 * default URLs (globalConfig.urls) without a data manager at hand. Null until a config is set.
 */
object GlobalConfigHolder {
    @Volatile
    private var current: Config? = null

    val globalConfig: Config?
        get() = current

    fun setGlobalConfig(config: Config?) {
        current = config
    }
}
