package app.viewmodel

import android.location.Geocoder
import app.location.SolarLunarPageFragment
import app.location.SolarLunarViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talderix.gooutdoors.services.SolarLunarService

/**
 * Builds the page's SolarLunarViewModel with its service and geocoder. The assisted factory and
 * the flags are taken as the callers pass them; only a SolarLunarViewModel is made.
 */
class SolarLunarViewModelFactory(
    private val assistedFactory: Any?,
    private val fragment: SolarLunarPageFragment,
    private val service: SolarLunarService,
    private val geocoder: Geocoder,
    private val flags: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = SolarLunarViewModel()
        model.service = service
        model.geocoder = geocoder
        return model as T
    }
}
