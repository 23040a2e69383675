package app.harvestlimits

/**
 * What the harvest limits screen shows.
 */
enum class HarvestLimitsMode {
    HARVEST_NUMBERS,
    HARVEST_LIMITS
}
