package com.talderix.gooutdoors.models

/**
 * One predicted high or low tide: time t, height v and type ("H" or "L").
 */
class TidePrediction(
    val t: String? = null,
    val v: String? = null,
    val type: String? = null
)
