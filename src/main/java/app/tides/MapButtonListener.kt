package app.tides

import android.view.View

class MapButtonListener(private val fragment: MapPageFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // Does nothing until h has stored the map in googleMap.
            0 -> fragment.googleMap?.t(1)
            1 -> fragment.googleMap?.t(4)
            else -> fragment.googleMap?.t(2)
        }
    }
}
