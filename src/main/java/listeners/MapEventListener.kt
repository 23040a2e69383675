package listeners

import app.callbacks2.FormAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.talderix.gooutdoors.models.LocationInfo

/**
 * Map tap listener of a pin-drop question's map (kind 3, owner the FormAdapter): the tapped point
 * becomes the form's pin location, which the adapter writes back to the question's answer.
 */
class MapEventListener(val kind: Int, val owner: Any) : GoogleMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng) {
        val adapter = owner as FormAdapter
        adapter.viewModel.pinLocation.value = LocationInfo(latLng.latitude.toString(), latLng.longitude.toString())
    }
}
