package com.talderix.gooutdoors.models

/**
 * A sort option of the harvest tag list.
 */
class Sorter
