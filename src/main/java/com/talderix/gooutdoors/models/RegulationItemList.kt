package com.talderix.gooutdoors.models

/**
 * The regulation handbooks found in the download folder.
 */
class RegulationItemList : ArrayList<Regulation>()
