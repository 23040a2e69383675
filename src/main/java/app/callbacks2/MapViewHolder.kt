package app.callbacks2

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import appstate.ApplicationHolder
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.LocationInfo
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.android.gms.maps.model.LatLng
import app.binding.BindingImpl
import app.binding.FieldHolder
import di.LicenseUtilsEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.MapEventListener
import ui.form.FormViewModel

class MapViewHolder(
    val adapter: FormAdapter,
    val binding: FieldHolder
) : RecyclerView.ViewHolder(binding.j), F4.f_2 {
    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }

    var googleMap: f1.l_2? = null
    var marker: H4.b_2? = null
    val licenseUtils: LicenseUtils =
        (t4.a_2.l(binding.j.context, LicenseUtilsEntryPoint::class.java) as LicenseUtilsEntryPoint).licenseUtils()

    /**
     * The map is set up only for a MainActivity host with network available. Otherwise googleMap
     * stays null and fetchLocation gives up.
     */
    init {
        val activity = adapter.formFragment.activity as? MainActivity
        if (activity != null && activity.isNetworkAvailable()) {
            val view = binding.mapView
            view.b(null)
            view.a(this)
            val helper = view.b
            helper.d(null, u4.g_2(helper, 1))
        }
    }

    fun bindViewModel(viewModel: FormViewModel, type: Int) {
        val impl = binding as BindingImpl
        impl.boundViewModel = viewModel
        // Dirty flags are updated under the binding's lock: bit 4 for the view model, bit 2 for
        // the question type.
        synchronized(impl) {
            impl.dirtyFlags = impl.dirtyFlags or 4L
        }
        impl.r(6)
        impl.K()
        impl.boundQuestionType = type
        synchronized(impl) {
            impl.dirtyFlags = impl.dirtyFlags or 2L
        }
        impl.r(4)
        impl.K()
        binding.B()
    }

    suspend fun fetchLocation(locationInfo: LocationInfo?) {
        // Waits up to 500 ms for the map to become ready
        var elapsed = 0
        while (googleMap == null) {
            // At most ten 50 ms polls. Returning early leaves the map and marker unchanged.
            val nextElapsed = elapsed + 50
            delay(50)
            if (ApplicationHolder.hasInstance()) {
                if (AppDataManager(ApplicationHolder.getInstance()).shouldLogData()) {
                    Log.d("Adapter", "map not initialized")
                }
            }
            elapsed = nextElapsed
            if (elapsed >= 500) {
                return
            }
        }
        val map: f1.l_2 = googleMap!!

        var latLng: LatLng? = null

        // Null info falls back to the device location. Info missing either coordinate leaves
        // latLng null, so no marker is placed.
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

        map.t(1)
        map.v(MapEventListener(3, adapter))
        if (latLng != null) {
            val currentMarker = marker
            if (currentMarker != null) {
                // Removes the previous marker from the map
                try {
                    val delegate = currentMarker.a as B4.a_2
                    delegate.G(delegate.C(), 1)
                } catch (exception: RemoteException) {
                    // The RemoteException is rethrown wrapped, so it escapes fetchLocation and the
                    // launched coroutine.
                    throw C4.b_2(exception)
                }
            }
            map.r(G4.d_2.M(latLng, 12.0f))
            val options = H4.c_2()
            options.b = latLng
            // The new marker replaces the stored one, so the next fetch removes it.
            marker = map.i(options)
        }
    }

    /**
     * The map is stored before the launch, so fetchLocation finds it without polling.
     */
    override fun h(map: f1.l_2) {
        val context = binding.j.context
        // Initialization is serialized on F4.e_2's class object.
        synchronized(F4.e_2::class.java) {
            F4.e_2.a(context)
        }
        googleMap = map
        map.q().u(false)

        // The fetch runs in the fragment's lifecycle scope and is cancelled when that lifecycle is
        // destroyed.
        adapter.formFragment.lifecycleScope.launch {
            fetchLocation(null)
        }
    }
}
