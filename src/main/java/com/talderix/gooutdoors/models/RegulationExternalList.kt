package com.talderix.gooutdoors.models

/**
 * The regulation handbooks the server lists.
 */
class RegulationExternalList : ArrayList<Regulation>()
