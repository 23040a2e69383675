/*
 * Builds a vertical layout in code: the address field, the Done button, and a map that fills the
 * rest. The start point comes from the "latitude" and "longitude" double extras, 0.0 when absent.
 * That point goes to onLocation at once, and onLocation gets a new point after each drag. MapView
 * needs its lifecycle forwarded by hand, so each lifecycle override passes through to it.
 * fetchLocationName turns a point into display text on the IO dispatcher.
 */
package com.talderix.gooutdoors.modules.forms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ActionHandler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Picks a location by dragging a pin on a map: the pin's address is shown as it moves, and Done
 * returns the pin's latitude and longitude ("latitude", "longitude") to the caller.
 */
class DragLocationActivity : AppCompatActivity() {
    /** The page's views. */
    class Views(context: Context) {
        val address = EditText(context)
        val map = MapView(context)
        val done = Button(context).apply { text = "Done" }
    }

    /**
     * Set first in onCreate; the lifecycle overrides use it, so none may run before onCreate.
     */
    lateinit var binding: Views
    /**
     * Hold the start coordinates from the intent; Done returns these fields.
     */
    var lat = 0.0
    var long = 0.0

    private val onLocation = ActionHandler(1, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Views(this)
        lat = intent.getDoubleExtra("latitude", 0.0)
        long = intent.getDoubleExtra("longitude", 0.0)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.address)
            addView(binding.done)
            // Height 0 with weight 1 gives the map all the space left under the field and button.
            addView(binding.map, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        binding.done.setOnClickListener {
            // Returned under the same keys that onCreate reads, as doubles.
            setResult(Activity.RESULT_OK, Intent().putExtra("latitude", lat).putExtra("longitude", long))
            finish()
        }
        // MapView has to get onCreate with the saved state before getMapAsync.
        binding.map.onCreate(savedInstanceState)
        binding.map.getMapAsync { map -> showPin(map) }
        // The start point is reported at once, without waiting for the map to load.
        onLocation(Location("pin").apply { latitude = lat; longitude = long })
    }

    private fun showPin(map: GoogleMap) {
        val start = LatLng(lat, long)
        // draggable(true) is what makes the drag listener below fire; zoom 14 centres on the start
        // point.
        map.addMarker(MarkerOptions().position(start).draggable(true))
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 14f))
        map.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {}
            override fun onMarkerDrag(marker: Marker) {}
            // Only the end of a drag is handled, so the location is reported once per drag rather
            // than on every move.
            override fun onMarkerDragEnd(marker: Marker) {
                onLocation(Location("pin").apply {
                    latitude = marker.position.latitude
                    longitude = marker.position.longitude
                })
            }
        })
    }

    /** The address at [latLng], or its coordinates when no address is known there. */
    suspend fun fetchLocationName(latLng: LatLng): String = withContext(Dispatchers.IO) {
        // Locale.US keeps a dot as the decimal separator; 35.123456, -90.5 becomes "35.12346,
        // -90.50000".
        val fallback = String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude)
        try {
            // The blocking getFromLocation overload is deprecated from API 33; it runs here on the
            // IO dispatcher.
            @Suppress("DEPRECATION")
            Geocoder(this@DragLocationActivity, Locale.US).getFromLocation(latLng.latitude, latLng.longitude, 1)
                ?.firstOrNull()?.getAddressLine(0) ?: fallback
        } catch (e: Exception) {
            // Any failure, such as no geocoder service or network, shows the coordinates instead.
            fallback
        }
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        // The map is paused and destroyed before the activity's super calls, mirroring the order
        // used in onResume.
        binding.map.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.map.onDestroy()
        super.onDestroy()
    }
}
