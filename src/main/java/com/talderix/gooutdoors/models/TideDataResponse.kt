package com.talderix.gooutdoors.models

/**
 * The tide predictions of a station.
 */
class TideDataResponse(
    val predictions: List<TidePrediction>? = null
)
