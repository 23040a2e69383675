package com.talderix.gooutdoors.models

/**
 * A bird species of the bird trails, with its Audubon guide page.
 */
class BirdSpecies(
    var name: String? = null,
    var audubonLink: String? = null
)
