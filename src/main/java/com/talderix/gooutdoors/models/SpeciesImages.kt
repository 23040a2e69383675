package com.talderix.gooutdoors.models

/**
 * The images of a species.
 */
class SpeciesImages
