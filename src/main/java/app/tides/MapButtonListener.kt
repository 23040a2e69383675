package app.tides

import android.view.View

class MapButtonListener(private val fragment: MapPageFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // Does nothing until onMapReady has stored the map in googleMap.
            0 -> fragment.googleMap?.mapType = 1
            1 -> fragment.googleMap?.mapType = 3
            else -> fragment.googleMap?.mapType = 2
        }
    }
}
