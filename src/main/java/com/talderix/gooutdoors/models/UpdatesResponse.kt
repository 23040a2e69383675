package com.talderix.gooutdoors.models

import java.util.Date

/**
 * The server's last update dates: per customer and module, per form, and of the harvest limits.
 */
class UpdatesResponse(
    val customerLastUpdated: Map<Int, Map<ModuleId, Date>> = emptyMap(),
    val formLastUpdated: Map<Int, Date>? = null,
    val harvestLimitsLastUpdated: Date? = null
)
