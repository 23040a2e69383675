package com.talderix.gooutdoors.models

/**
 * The data modules the sync service downloads. The order is the order requests are made in.
 */
enum class ModuleId {
    Forms,
    CustomerReports,
    HarvestLimits,
    PendingOfflineReports,
    CustomerDraroNex,
    CustomerAwardPermits,
    CustomerWaterfowlBlinds,
    CustomerLicenses,
    CustomerDemographics,
    CustomerReservations,
    // The customer's harvest tags (tag-based reporting) and reported harvests (the harvest history).
    CustomerHarvestTags,
    CustomerJalroRen;

    companion object {
        /** The module of that name, ignoring case; null for an unknown name. */
        fun getValue(name: String): ModuleId? = entries.firstOrNull { it.name.equals(name, true) }
    }
}
