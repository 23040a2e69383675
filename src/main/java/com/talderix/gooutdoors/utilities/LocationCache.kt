package com.talderix.gooutdoors.utilities

import android.content.Context

/**
 * The singleton that keeps the application context for location lookups; the component sets
 * [context] once, after construction.
 */
class LocationCache {
    lateinit var context: Context
}
