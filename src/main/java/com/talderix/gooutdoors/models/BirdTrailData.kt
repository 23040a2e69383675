package com.talderix.gooutdoors.models

/**
 * The bird trails data file: the trail's sites, the species and the taxonomic groups of the checklist.
 */
class BirdTrailData(
    var birds: List<BirdSpecies>? = null,
    var taxonomy: List<Bird>? = null,
    var sites: List<Pk>? = null
)
