/*
 * Holds a recycler row that shows a Google map and puts a location on it once the map is ready.
 * onMapReady stores the GoogleMap in the lateinit map field, while showLocation, a suspend
 * function, polls that field and then moves the camera and adds a marker. Because the two run
 * independently, showLocation gives up without drawing if the map arrives too late.
 */
package app.callbacks2

import app.ui.adapters.ScreenItemAdapter
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.binding.HarvestConfirmationPageRecyclerViewLayoutBinding
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.MapLocation
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.EntryPointAccessors
import app.modules.UtilitiesEntryPoint
import kotlinx.coroutines.delay
import com.talderix.gooutdoors.services.AppDataManager

internal class MapViewHolder2(
    val mapHost: ScreenItemAdapter,
    val binding: HarvestConfirmationPageRecyclerViewLayoutBinding
) : RecyclerView.ViewHolder(binding.root), OnMapReadyCallback {

    lateinit var map: GoogleMap

    /**
     * Resolved through a Hilt entry point when the holder is constructed.
     */
    val licenseUtils: LicenseUtils =
        EntryPointAccessors.fromApplication(binding.root.context, UtilitiesEntryPoint::class.java).getUtilities()

    companion object {
        // Waits in 50 ms steps, up to 500 ms, for the map to be ready, then centres it on the location.
        suspend fun showLocation(holder: MapViewHolder2, location: MapLocation?) {
            var timePassed = 0
            // isInitialized guards the lateinit field, since reading map earlier would throw. If
            // the map arrives at 120 ms, the third check after 150 ms passes; after ten waits
            // timePassed reaches 500 and the function returns without touching the map.
            while (!holder::map.isInitialized) {
                timePassed += 50
                delay(50L)
                if (MainApplication.isInitialized() &&
                    AppDataManager(MainApplication.instance).shouldLogData()
                ) {
                    Log.d("Adapter", "map not initialized")
                }
                if (timePassed >= 500) return
            }

            val map = holder.map
            if (location != null) {
                // Both coordinates must be non-null, since !! throws otherwise; the camera moves
                // to zoom level 12.
                val latLng = LatLng(location.latitude!!.toDouble(), location.longitude!!.toDouble())
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                map.addMarker(markerOptions)
                map.setMapType(1)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Initializes the Maps library with the row's context before the map is kept for
        // showLocation.
        MapsInitializer.initialize(binding.root.context)

        this.map = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Map clicks go to an empty listener and cause no action here.
        map.setOnMapClickListener { }
    }
}
