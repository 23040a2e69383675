package app.location

import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talderix.gooutdoors.models.SolarLunarDay
import com.talderix.gooutdoors.services.SolarLunarService
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Sun and moon times for the selected place and date: the place (a device or typed location,
 * geocoded to a name), the date, and the days the solar-lunar service returns from that date.
 */
class SolarLunarViewModel : ViewModel() {
    val logTag = "SolarLunarViewModel"

    lateinit var geocoder: Geocoder
    lateinit var service: SolarLunarService

    /** The place the data is loaded for; lastLocation is the one before it. */
    var location: Location? = null
        set(value) {
            lastLocation = field
            field = value
        }
    var lastLocation: Location? = null

    val showError = MutableLiveData(false)
    val showLunar = MutableLiveData(false)
    val selectedDate = MutableLiveData(LocalDate.now())
    val formattedDate = MutableLiveData<String>()
    val locationName = MutableLiveData<String>()
    val geocodedAddress = MutableLiveData<Address?>()
    val moonPhase = MutableLiveData<String>()
    val days = MutableLiveData<List<SolarLunarDay>>()

    /**
     * Used when the geocoder finds no address: nothing can be shown for the place, so the error is
     * raised and no address is given.
     */
    suspend fun fetchFallbackAddress(): Address? {
        showError.postValue(true)
        return null
    }

    /**
     * Loads the days from the selected date (the service returns a month of them) for the current
     * location. The first day's moon phase is posted; no location or no answer raises the error.
     */
    suspend fun loadSolarLunarData() {
        val place = location
        val date = selectedDate.value ?: LocalDate.now()
        val response = place?.let {
            service.getSolarLunarDataAsync(
                date.year.toString(), it.latitude.toString(), it.longitude.toString(),
                date.monthValue.toString(), date.dayOfMonth.toString(), "31"
            )
        }
        val list = response?.data
        if (list.isNullOrEmpty()) {
            showError.postValue(true)
            return
        }
        days.postValue(list)
        formattedDate.postValue(date.format(DateTimeFormatter.ISO_LOCAL_DATE))
        moonPhase.postValue(list[0].moonPhase)
    }

    companion object {
        private val STATES = mapOf(
            "Alabama" to "AL", "Alaska" to "AK", "Arizona" to "AZ", "Arkansas" to "AR", "California" to "CA",
            "Colorado" to "CO", "Connecticut" to "CT", "Delaware" to "DE", "Florida" to "FL", "Georgia" to "GA",
            "Hawaii" to "HI", "Idaho" to "ID", "Illinois" to "IL", "Indiana" to "IN", "Iowa" to "IA",
            "Kansas" to "KS", "Kentucky" to "KY", "Louisiana" to "LA", "Maine" to "ME", "Maryland" to "MD",
            "Massachusetts" to "MA", "Michigan" to "MI", "Minnesota" to "MN", "Mississippi" to "MS",
            "Missouri" to "MO", "Montana" to "MT", "Nebraska" to "NE", "Nevada" to "NV", "New Hampshire" to "NH",
            "New Jersey" to "NJ", "New Mexico" to "NM", "New York" to "NY", "North Carolina" to "NC",
            "North Dakota" to "ND", "Ohio" to "OH", "Oklahoma" to "OK", "Oregon" to "OR", "Pennsylvania" to "PA",
            "Rhode Island" to "RI", "South Carolina" to "SC", "South Dakota" to "SD", "Tennessee" to "TN",
            "Texas" to "TX", "Utah" to "UT", "Vermont" to "VT", "Virginia" to "VA", "Washington" to "WA",
            "West Virginia" to "WV", "Wisconsin" to "WI", "Wyoming" to "WY", "District of Columbia" to "DC"
        )

        /** The postal abbreviation of a US state name (or the abbreviation itself), else null. */
        @JvmStatic
        fun stateAbbreviation(state: String?): String? {
            if (state == null) return null
            if (STATES.containsValue(state.uppercase())) return state.uppercase()
            return STATES.entries.firstOrNull { it.key.equals(state.trim(), ignoreCase = true) }?.value
        }
    }
}
