package app.location

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Receives asynchronous geocoder results: posts the first address, or falls back
 * when none was found. [kind] 0 is used for name lookups, any other value for
 * coordinate lookups.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class GeocodeResultListener(
    private val viewModel: SolarLunarViewModel,
    private val kind: Int,
) : Geocoder.GeocodeListener {
    /**
     * Both kinds post only the first address; an empty list starts the matching fallback in
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    override fun onGeocode(addresses: MutableList<Address>) {
        when (kind) {
            0 -> {
                val vm = viewModel
                val address = addresses.firstOrNull()
                if (address != null) {
                    // postValue, since the callback need not arrive on the main thread.
                    vm.geocodedAddress.postValue(address)
                } else {
                    vm.viewModelScope.launch { forwardGeocodeFallback(vm) }
                }
            }
            else -> {
                val vm = viewModel
                val address = addresses.firstOrNull()
                if (address != null) {
                    vm.geocodedAddress.postValue(address)
                } else {
                    vm.viewModelScope.launch { reverseGeocodeFallback(vm) }
                }
            }
        }
    }
}
