package com.talderix.gooutdoors.models

/**
 * A value the app's Gson reads and writes through its own adapter.
 */
class SerializedValue
