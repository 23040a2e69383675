package app.callbacks2

import adapters.MapItemListener
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemMapBinding
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.MapLocation
import com.talderix.gooutdoors.services.DataService
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.android.gms.maps.model.LatLng
import di.UtilitiesEntryPoint
import kotlinx.coroutines.delay

internal class MapViewHolder2(
    private val mapListener: MapItemListener,
    val binding: ItemMapBinding
) : RecyclerView.ViewHolder(binding.root), F4.f_2 {

    lateinit var map: f1.l_2

    val licenseUtils: LicenseUtils =
        t4.a_2.l(binding.root.context, UtilitiesEntryPoint::class.java).licenseUtils()

    companion object {
        // Waits in 50 ms steps, up to 500 ms, for the map to be ready, then centres it on the location.
        suspend fun showLocation(holder: MapViewHolder2, location: MapLocation?) {
            var timePassed = 0
            // Checked at most 10 times (50 ms × 10 = 500 ms); if the map is still unset, this
            // returns without centring anything.
            while (!holder::map.isInitialized) {
                timePassed += 50
                delay(50L)
                if (MainApplication.hasInstance() &&
                    DataService(MainApplication.instance()).shouldLogData()
                ) {
                    Log.d("Adapter", "map not initialized")
                }
                if (timePassed >= 500) return
            }

            val map = holder.map
            // A null location leaves the map as it is.
            if (location != null) {
                // Throws if latitude or longitude is null.
                val latLng = LatLng(location.latitude!!.toDouble(), location.longitude!!.toDouble())
                map.r(G4.d_2.M(latLng, 12f))
                val markerOptions = H4.c_2()
                markerOptions.b = latLng
                map.i(markerOptions)
                map.t(1)
            }
        }
    }

    override fun h(googleMap: f1.l_2) {
        F4.e_2.a(binding.root.context)

        // Setting map here ends the wait loop in showLocation.
        this.map = googleMap
        googleMap.q().u(false)
        map.v { }
    }
}
