/*
 * Builds a text latitude/longitude answer from the newest cached fix of any enabled location
 * provider, or an empty answer when there is none.
 */
package com.talderix.gooutdoors.models

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager

/**
 * Builds a latitude/longitude answer from the device's last known location.
 */
object LatLongAnswer {
    @SuppressLint("MissingPermission")
    fun newInstance(context: Context): LocationInfo {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val location = try {
            // Providers without a cached fix drop out; among the rest, the fix with the latest
            // timestamp wins.
            manager?.getProviders(true)?.mapNotNull { manager.getLastKnownLocation(it) }?.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        return if (location == null) LocationInfo()
        else LocationInfo(location.latitude.toString(), location.longitude.toString())
    }
}
