package com.talderix.gooutdoors.models

/**
 * One day of the solunar table: date (yyyy-MM-dd), sun and moon rise, set and transit times
 * (HH:mm, local), the moon phase name and the lit share of the moon in percent.
 */
class SolarLunarDay(
    val date: String? = null,
    val sunrise: String? = null,
    val sunset: String? = null,
    val solarTransit: String? = null,
    val moonrise: String? = null,
    val moonset: String? = null,
    val lunarTransit: String? = null,
    val moonPhase: String? = null,
    val moonPhasePercentage: Double = 0.0
)
