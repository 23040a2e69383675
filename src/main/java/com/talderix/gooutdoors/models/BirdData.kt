package com.talderix.gooutdoors.models

/**
 * The birds of the checklist.
 */
class BirdData(
    private var birds: List<Bird>? = null
) {
    fun getBirds(): List<Bird>? = birds
}
