/*
 * Shows a form field with an embedded map and pins a location on it once the map is ready. The
 * constructor starts the map only when the hosting MainActivity reports a network. onMapReady
 * stores the map and launches fetchLocation in the fragment's lifecycle scope, and fetchLocation
 * polls for that stored map before it centres the camera and replaces the single marker.
 * bindViewModel pushes the view model and question type into the binding. The time helpers read
 * and write time answers with one shared 12-hour pattern.
 */
package app.callbacks2

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.LocationInfo
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import dagger.hilt.android.EntryPointAccessors
import binding.ItemFormViewBinding
import app.binding.FieldHolder
import app.modules.UtilitiesEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.MapEventListener
import ui.form.FormViewModel
import com.talderix.gooutdoors.MainApplication
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class MapViewHolder(
    val adapter: FormAdapter,
    val binding: FieldHolder
) : RecyclerView.ViewHolder(binding.root), OnMapReadyCallback {
    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }

    /**
     * Stays null until onMapReady runs, and stays null for good when no network was seen at
     * construction, so fetchLocation then gives up after its wait.
     */
    var googleMap: GoogleMap? = null
    /**
     * Holds the marker added last by fetchLocation, which is removed before the next is placed so
     * that at most one pin shows.
     */
    var marker: Marker? = null
    /**
     * Fetched from the application's Hilt entry point when the holder is built.
     */
    val licenseUtils: LicenseUtils =
        EntryPointAccessors.fromApplication(binding.root.context, UtilitiesEntryPoint::class.java).getUtilities()

    init {
        val activity = adapter.formFragment.activity as? MainActivity
        if (activity != null && activity.isNetworkAvailable()) {
            // MapView needs its lifecycle calls forwarded by hand: onCreate must come before
            // getMapAsync, and onResume lets the map render.
            val view = binding.mapView
            view.onCreate(null)
            view.getMapAsync(this)
            view.onResume()
        }
    }

    /**
     * After each setter, a bit is OR-ed into dirtyFlags under a lock on the binding (4 for the
     * view model, 2 for the question type). executePendingBindings, called last, then applies both
     * changes at once.
     */
    fun bindViewModel(viewModel: FormViewModel, type: Int) {
        val impl = binding as ItemFormViewBinding
        impl.boundViewModel = viewModel
        synchronized(impl) {
            impl.dirtyFlags = impl.dirtyFlags or 4L
        }
        impl.boundQuestionType = type
        synchronized(impl) {
            impl.dirtyFlags = impl.dirtyFlags or 2L
        }
        binding.executePendingBindings()
    }

    suspend fun fetchLocation(locationInfo: LocationInfo?) {
        // Waits up to 500 ms for the map to become ready
        var elapsed = 0
        // Each pass waits 50 ms and adds 50 to elapsed, so the method returns after the tenth wait
        // (elapsed 500) with nothing shown.
        while (googleMap == null) {
            val nextElapsed = elapsed + 50
            delay(50)
            // A missed poll is logged only when the application object exists and the data manager
            // allows logging.
            if (MainApplication.isInitialized()) {
                if (AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.d("Adapter", "map not initialized")
                }
            }
            elapsed = nextElapsed
            if (elapsed >= 500) {
                return
            }
        }
        // The loop leaves this way only after seeing a non-null map, so the !! holds.
        val map: GoogleMap = googleMap!!

        var latLng: LatLng? = null

        // With no stored location, the device location from getLocationOrDefault is used. A stored
        // location needs both coordinates. Otherwise latLng stays null, and only the map type and
        // click listener are set.
        if (locationInfo == null) {
            val activity = adapter.formFragment.activity as? MainActivity
            val location = if (activity != null) {
                MainActivity.getLocationOrDefault(3, activity, false)
            } else {
                null
            }
            if (location != null) {
                latLng = LatLng(location.latitude, location.longitude)
            }
        } else if (locationInfo.latitude != null && locationInfo.longitude != null) {
            latLng = LatLng(locationInfo.latitude!!.toDouble(), locationInfo.longitude!!.toDouble())
        }

        // 1 is GoogleMap.MAP_TYPE_NORMAL.
        map.setMapType(1)
        map.setOnMapClickListener(MapEventListener(3, adapter))
        if (latLng != null) {
            val currentMarker = marker
            if (currentMarker != null) {
                // Removes the previous marker from the map
                try {
                    currentMarker.remove()
                } catch (exception: RemoteException) {
                    throw RuntimeRemoteException(exception)
                }
            }
            // The camera moves to zoom 12 on the same point the new marker takes, so the pin sits
            // in the middle of the view.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f))
            val options = MarkerOptions()
            options.position(latLng)
            marker = map.addMarker(options)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        val context = binding.root.context
        // Initialization is serialized on MapsInitializer's class object.
        synchronized(MapsInitializer::class.java) {
            MapsInitializer.initialize(context)
        }
        googleMap = map
        map.uiSettings.isMapToolbarEnabled = false

        // fetchLocation gets null here, so the first pin comes from the device location. As
        // suspending work, it runs in the fragment's lifecycle scope and is cancelled with it.
        adapter.formFragment.lifecycleScope.launch {
            fetchLocation(null)
        }
    }

    /** The time now, as a time question shows it. */
    fun currentTime(): String = LocalTime.now().format(timeFormat)

    /** A stored time answer as a time question shows it; an answer that is no time stays as it is. */
    fun formatTime(text: String): String = try {
        // Trimming and upper-casing let loosely typed input such as " 09:05 pm" parse, giving
        // "09:05 PM". Any parse failure returns the text unchanged.
        LocalTime.parse(text.trim().uppercase(Locale.US), timeFormat).format(timeFormat)
    } catch (e: Exception) {
        text
    }

    /** Puts the pin of a pin-drop question at its stored answer (or the device's location). */
    suspend fun showPinDropMap(question: FormQuestion) = answerParseCoroutine(this, question)

    /**
     * This is a 12-hour clock with a two-digit hour and an AM/PM marker, so 14:05 shows as 02:05
     * PM. Locale.US fixes the marker text.
     */
    private val timeFormat = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
}
