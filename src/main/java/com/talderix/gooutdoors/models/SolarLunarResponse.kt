package com.talderix.gooutdoors.models

/**
 * The answer of the solunar table request.
 */
class SolarLunarResponse(
    val data: List<SolarLunarDay>? = null
)
