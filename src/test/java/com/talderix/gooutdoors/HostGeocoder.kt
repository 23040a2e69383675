package com.talderix.gooutdoors

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The host's part of android.location.Geocoder (a device's asks a geocoding service; the host has none):
 * -Dlaunch.place=<locality>,<state> (e.g. Pierre,South_Dakota) is the device's place, found for any
 * coordinates and for a name that starts with its locality; without it nothing is found, as offline.
 */
@Implements(Geocoder::class)
class HostGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = place(latitude, longitude)

    @Implementation(minSdk = 33)
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(place(latitude, longitude))
    }

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int): List<Address> = named(name)

    @Implementation(minSdk = 33)
    fun getFromLocationName(name: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(named(name))
    }

    private fun named(name: String): MutableList<Address> {
        val location = System.getProperty("launch.location")?.split(',') ?: return mutableListOf()
        return place(location[0].toDouble(), location[1].toDouble()).filterTo(mutableListOf()) { name.startsWith(it.locality, true) }
    }

    private fun place(latitude: Double, longitude: Double): MutableList<Address> {
        val (locality, state) = System.getProperty("launch.place")?.replace('_', ' ')?.split(',') ?: return mutableListOf()
        return mutableListOf(Address(Locale.US).also {
            it.locality = locality
            it.adminArea = state
            it.featureName = locality
            it.latitude = latitude
            it.longitude = longitude
        })
    }
}
