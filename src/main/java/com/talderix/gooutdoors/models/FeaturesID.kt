package com.talderix.gooutdoors.models

/**
 * A feature id of a portal map.
 */
class FeaturesID
