package com.talderix.gooutdoors.models

/**
 * When a module is synced.
 */
enum class SyncType {
    OnApplicationLaunch,
    OnDataExpired,
    OnDemand
}
