package com.talderix.gooutdoors.models

/**
 * The tag property a tag filter selects by.
 */
enum class FilterType {
    SpeciesType,
    TagYear
}
