/*
 * Sets the map type of a MapPageFragment's map on each click, chosen by the mode fixed at
 * construction: 0 gives normal, 1 terrain, and any other value satellite.
 */
package app.tides

import android.view.View
import com.google.android.gms.maps.GoogleMap

class MapButtonListener(private val fragment: MapPageFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // Does nothing until onMapReady has stored the map in googleMap.
            0 -> fragment.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            1 -> fragment.googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            else -> fragment.googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
        }
    }
}
