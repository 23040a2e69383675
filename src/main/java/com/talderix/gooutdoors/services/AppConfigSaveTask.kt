/*
 * Stores the given AppConfig by passing it to realmManager's save.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.AppConfig

suspend fun AppDataManager.saveAppConfig(value: AppConfig) {
    // Save to realm
    realmManager.save(value)
}
