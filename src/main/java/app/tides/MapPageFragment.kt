package app.tides

import F4.f_2
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.common.AppUtils
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.MapPin
import com.talderix.gooutdoors.services.AppDataManager
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import f1.l_2
import n4.D_2
import kotlin.math.max
import kotlin.math.min

class MapPageFragment : BaseFragment(), f_2 {
    var pins: List<MapPin>? = emptyList()
        private set
    var googleMap: l_2? = null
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
            // A null config makes pins null; the loop in h treats that as no pins.
            this.pins = getConfig()?.tideStations
        else if(mode == "GoOutdoorsSeasStationsPage")
            this.pins = getConfig()?.seaStations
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
        mapFragment.n(this)

        return v
    }

    /**
     * Stores the map, passes each pin to i, then fits the bounds of all pins; any exception is
     * logged and recorded rather than thrown.
     */
    override fun h(map: l_2) {

        try {
            this.googleMap = map

            //Turn on the map's UI setting through the UI settings delegate
            val uiSettings = map.q()
            if (uiSettings != null) {
                try {
                    val delegate = uiSettings.c as G4.c_2
                    val parcel = delegate.C()
                    parcel.writeInt(1)
                    delegate.G(parcel, 1)
                } catch (e: RemoteException) {
                    // A RemoteException is rethrown wrapped in C4.b_2, not swallowed.
                    throw C4.b_2(e)
                }
            }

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

                googleMap?.i(
                    H4.c_2().apply {
                        b = pos
                        c = markerType
                    }
                )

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
            D_2.l("no included points", !minLongitude.isNaN())

            // When minLongitude > maxLongitude these bounds span the 180° meridian.
            val bounds = LatLngBounds(
                LatLng(minLatitude, minLongitude), LatLng(maxLatitude, maxLongitude)
            )

            //Setup the boundaries for the maps and set the on click listener
            val padding = (resources.displayMetrics.widthPixels * 0.10).toInt() // offset from edges of the map 10% of screen width

            // Uses the full screen size, not the size of the map view.
            val cu = G4.d_2.L(bounds, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, padding)
            googleMap?.run {
                j(cu)
                u { false }
            }
        }
        catch (ex:Exception){
            val message = "onMapReady: " + ex.message
            // Crashlytics always gets the exception; the debug log is written only when the app is
            // ready and logging is enabled.
            if (AppUtils.isAppReady() && AppDataManager(AppUtils.appContext()).shouldLogData()) {
                Log.d("MapPageFragment", message)
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

}
