package app.tides

import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.MapPin
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.services.AppDataManager
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.max
import kotlin.math.min
import com.talderix.gooutdoors.MainApplication

class MapPageFragment : BaseFragment(), OnMapReadyCallback {
    var pins: List<MapPin>? = emptyList()
        private set
    var googleMap: GoogleMap? = null
        private set
    /**
     * Assigned only when arguments exist, so onCreateView throws on a fragment created without
     * any.
     */
    lateinit var mode: String

    /**
     * Override an onCreate lifecycle method for this fragment.
     * @param savedInstanceState Saved instance state of the fragment.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args : Bundle? = arguments
        if (args != null) {
            // A missing key matches none of the modes below, which leaves pins empty.
            mode = args.getString("mode","")
        }
    }

    /**
     * Override an onCreateView lifecycle method for this fragment.
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {

        val v : View = inflater.inflate(R.layout.fragment_map_page,container,false)

        (activity as MainActivity).setCustomBallTabVisible(false)

        if(mode == "GoOutdoorsTideStationsPage")
            // The stations of the app config; an empty list leaves the map without pins.
            this.pins = config.tideStations
        else if(mode == "GoOutdoorsSeasStationsPage")
            this.pins = config.seaStations
        else if(mode == "GoOutdoorsCurrentLocationPage") {
            val loc: Location? = (activity as MainActivity).getLocationOrDefault()
            // With no location, pins keeps its earlier value and the map type buttons stay hidden.
            loc?.let {
                pins = arrayListOf(MapPin(loc.latitude.toString(), loc.longitude.toString(), "CurrentLoc", "Current Location", "", ""))
                v.findViewById<LinearLayout>(R.id.buttons_container).visibility = View.VISIBLE

                //Handle our map type buttons
                v.findViewById<Button>(R.id.standard_button).setOnClickListener(MapButtonListener(this, 0))
                v.findViewById<Button>(R.id.terrain_button).setOnClickListener(MapButtonListener(this, 1))
                v.findViewById<Button>(R.id.satellite_button).setOnClickListener(MapButtonListener(this, 2))
            }
        }

        val manager : FragmentManager = childFragmentManager
        val mapFragment : SupportMapFragment = manager.findFragmentById(R.id.map) as SupportMapFragment
        // pins is chosen before this call because h reads it.
        mapFragment.getMapAsync(this)

        return v
    }

    /** Opens the tide predictions of a tide station (TidesPageFragment reads its "mapPin"). */
    fun showTides(pin: MapPin) {
        val page = Page().apply { name = "Tides"; title = pin.name; type = 2 }
        val fragment = TidesPageFragment().apply { arguments = Bundle().apply { putParcelable("mapPin", pin); putParcelable("page", page) } }
        (activity as MainActivity).changeFragment(fragment, page, true)
    }

    /**
     * Stores the map, passes each pin to i, then fits the bounds of all pins; any exception is
     * logged and recorded rather than thrown.
     */
    override fun onMapReady(map: GoogleMap) {

        try {
            this.googleMap = map

            //Turn on the map's zoom controls
            map.uiSettings.isZoomControlsEnabled = true

            //Calculate the bounds for the maps
            var minLatitude = Double.POSITIVE_INFINITY
            // Infinities let the first pin replace both latitude limits.
            var maxLatitude = Double.NEGATIVE_INFINITY
            // Longitude is cyclic, so to compute the best bounds we need the smallest interval that contains all the points.
            // This leads to the problem of finding the smallest interval on a circle containing a set of points.
            var minLongitude = Double.NaN
            // NaN marks that no longitude has been seen yet.
            var maxLongitude = Double.NaN
            for (pin in pins.orEmpty()) {
                // A non-numeric coordinate throws here, skipping the remaining pins and the bounds
                // step.
                val pos = LatLng(pin.latitude.toDouble(), pin.longitude.toDouble())
                //The marker title depends on the page mode
                val markerType = when (mode) {
                    "GoOutdoorsSeasStationsPage" -> pin.description
                    else -> pin.name
                }

                googleMap?.addMarker(
                    MarkerOptions().apply {
                        position(pos)
                        title(markerType)
                    }
                )?.tag = pin

            //Adjust the bounds
                minLatitude = min(minLatitude, pos.latitude)
                maxLatitude = max(maxLatitude, pos.latitude)

                val longitude = pos.longitude
                // The first pin sets both ends of the interval.
                if (minLongitude.isNaN()) {
                    minLongitude = longitude
                    maxLongitude = minLongitude
                } else {
                    // min <= max is an interval that does not cross ±180; otherwise it wraps
                    // through ±180.
                    if (minLongitude <= maxLongitude) {
                        if (!(minLongitude <= longitude && longitude <= maxLongitude)) {
                            // If the longitude is not in the interval, extend the interval on the nearer side to include it
                            if ((minLongitude - longitude + 360) % 360 < (longitude - maxLongitude + 360) % 360) {
                                minLongitude = longitude
                            } else {
                                maxLongitude = longitude
                            }
                        }
                    } else {
                        // A wrapped interval holds longitudes >= min or <= max.
                        if (!(minLongitude <= longitude || longitude <= maxLongitude)) {
                            // If the longitude is not in the interval, extend the interval on the nearer side to include it
                            if ((minLongitude - longitude + 360) % 360 < (longitude - maxLongitude + 360) % 360) {
                                minLongitude = longitude
                            } else {
                                maxLongitude = longitude
                            }
                        }
                    }
                }
            }
            // With no pins, minLongitude is still NaN here.
            Preconditions.checkState(!minLongitude.isNaN(), "no included points")

            // When minLongitude > maxLongitude these bounds span the 180° meridian.
            val bounds = LatLngBounds(
                LatLng(minLatitude, minLongitude), LatLng(maxLatitude, maxLongitude)
            )

            //Setup the boundaries for the maps and set the on click listener
            val padding = (resources.displayMetrics.widthPixels * 0.10).toInt() // offset from edges of the map 10% of screen width

            // Uses the full screen size, not the size of the map view.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, padding)
            googleMap?.run {
                animateCamera(cu)
                setOnMarkerClickListener { false }
                // A tide station's info window opens its tide predictions.
                if (mode == "GoOutdoorsTideStationsPage") setOnInfoWindowClickListener { marker -> (marker.tag as? MapPin)?.let(::showTides) }
            }
        }
        catch (ex:Exception){
            val message = "onMapReady: " + ex.message
            // Crashlytics always gets the exception; the debug log is written only when the app is
            // ready and logging is enabled.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.d("MapPageFragment", message)
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

}
