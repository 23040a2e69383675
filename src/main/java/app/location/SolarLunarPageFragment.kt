/*
 * Shows solar and lunar data for a location and date. The starting location comes from the
 * activity; later ones come from addresses that applyAddress stores as the manual location and
 * gives to the view model along with a display name, then reloads data. View model LiveData and
 * view clicks are wired to SolarLunarObserver and SolarLunarClickListener instances, each chosen
 * by an integer. Loading runs on Dispatchers.IO through refreshLocation, which first checks the
 * network.
 */
package app.location

import android.app.DatePickerDialog
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.SolarLunarService
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.DatePickerListener
import app.binding.FragmentSolarLunarPageBinding
import app.callbacks.ChangeObserver
import app.ui2.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import com.talderix.gooutdoors.MainApplication

class SolarLunarPageFragment : BaseFragment() {

    /**
     * Assigned on first attach from the singleton component, then replaced by the Geocoder that
     * onCreateView builds on Dispatchers.Default.
     */
    lateinit var geocoder: Geocoder
    lateinit var binding: FragmentSolarLunarPageBinding
    lateinit var service: SolarLunarService
    // The manually set location is kept by the data manager.
    val prefs: AppDataManager get() = dataManager

    /**
     * The factory is whatever SolarLunarFragmentLambda(0, this) returns; the cast throws on first
     * access if that is not a ViewModelProvider.Factory.
     */
    val viewModel: SolarLunarViewModel by viewModels { SolarLunarFragmentLambda(0, this).invoke() as androidx.lifecycle.ViewModelProvider.Factory }

    /**
     * Throws if the fragment is detached or its host is not a MainActivity.
     */
    val mainActivity: MainActivity by lazy { requireActivity() as MainActivity }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    /** Its service and geocoder come from the singleton component on the first attach, as the base's services do. */
    override fun injectDependencies() {
        // Read before super.injectDependencies() so the check sees the state from before this
        // call.
        val firstAttach = !injected
        super.injectDependencies()
        if (firstAttach) {
            (generatedComponent() as app.callbacks4.FragmentComponent).singletonComponent.also {
                service = it.weatherService.get() as SolarLunarService
                geocoder = it.geocoder.get() as Geocoder
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Put before super.onCreate so the entry is in the arguments when the base runs; with no
        // arguments bundle nothing is stored.
        arguments?.putString("authHeader", "x-api-key")
        super.onCreate(savedInstanceState)

        viewModel.location = (activity as MainActivity).getCurrentLocation(true, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_solar_lunar_page,
            container,
            false
        )

        // The integer passed to each SolarLunarObserver selects what it does for that LiveData.
        viewModel.showError.observe(viewLifecycleOwner, ChangeObserver(SolarLunarObserver(this, 1)))
        viewModel.selectedDate.observe(viewLifecycleOwner, ChangeObserver(SolarLunarObserver(this, 3)))
        viewModel.moonPhase.observe(viewLifecycleOwner, ChangeObserver(SolarLunarObserver(this, 4)))

        // Clearing on focus lets the user type a new place name over the shown one.
        binding.locationInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.locationInput.setText("")
            }
        }

        binding.locationInput.setOnClickListener(SolarLunarClickListener(this, 2))

        binding.changeDateButton.setOnClickListener(SolarLunarClickListener(this, 3))

        binding.riseSetInfoButton.setOnClickListener(SolarLunarClickListener(this, 4))

        binding.forecastButton.setOnClickListener(SolarLunarClickListener(this, 0))

        binding.currentLocationButton.setOnClickListener(SolarLunarClickListener(this, 1))
        // The assignment happens asynchronously, so code that runs right after onCreateView may
        // still see the injected geocoder.
        lifecycleScope.launch(Dispatchers.Default) {
            geocoder = Geocoder(requireContext(), Locale.getDefault())
        }

        binding.setViewModel(viewModel)
        // Needed so LiveData used by the layout's bindings updates the views.
        binding.setLifecycleOwner(viewLifecycleOwner)

        viewModel.geocodedAddress.observe(viewLifecycleOwner, ChangeObserver(SolarLunarObserver(this, 0)))
        // selectedDate gets a second observer with variant 2, besides the variant 3 one added
        // earlier.
        viewModel.selectedDate.observe(viewLifecycleOwner, ChangeObserver(SolarLunarObserver(this, 2)))
        return binding.root
    }

    /** Reverse-geocodes [location] off the main thread and applies the result, if any. */
    suspend fun updateFromLocation(location: Location) {
        val model = viewModel
        // On API 33+ this returns null, so nothing is applied here and the address arrives through
        // the geocodedAddress observer instead.
        val address = withContext(Dispatchers.IO) { reverseGeocodeCoroutine(model, location) }
        if (address != null) {
            applyAddress(address)
        }
    }

    fun openDatePicker() {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i("SolarLunarPageFragment", "Open Date Picker")
        }
        val date = viewModel.selectedDate.value
        // With no selected date, no dialog opens.
        if (date != null) {
            // DatePickerDialog months run 0 to 11 while monthValue runs 1 to 12, so March (3)
            // becomes 2.
            DatePickerDialog(
                requireContext(),
                DatePickerListener(1, this),
                date.year,
                date.monthValue - 1,
                date.dayOfMonth
            ).show()
        }
    }

    fun refreshLocation() {
        // Offline, the error flag is set directly with value, since this runs on the main thread.
        if ((activity as MainActivity).isNetworkAvailable()) {
            (activity as MainActivity).startDataLoad()
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.loadSolarLunarData()
            }
        } else {
            viewModel.showError.value = true
        }
    }

    /** Shows the moon phase of the loaded day whose date is date (yyyy-MM-dd), if that day was loaded. */
    fun showMoonPhase(date: String) {
        // Does nothing when days are not loaded, no day matches, or that day has no moon phase.
        viewModel.days.value?.firstOrNull { it.date == date }?.moonPhase?.let { setMoonPhaseImage(it) }
    }

    /** Shows the drawable matching the given moon phase name; unknown phases leave the image unchanged. */
    fun setMoonPhaseImage(phase: String) {
        // Matching ignores case, so "Waxing Gibbous" maps to moon_waxing_gibbous; several names
        // share a drawable, such as "last quarter", "third quarter" and "waning quarter".
        val drawableName = when (phase.lowercase(Locale.getDefault())) {
            "waxing crescent" -> "moon_waxing_crescent"
            "first quarter" -> "moon_waxing_quarter"
            "waxing gibbous" -> "moon_waxing_gibbous"
            "last quarter" -> "moon_waning_quarter"
            "waxing quarter" -> "moon_waxing_quarter"
            "new" -> "moon_new"
            "full" -> "moon_full"
            "third quarter" -> "moon_waning_quarter"
            "waning crescent" -> "moon_waning_crescent"
            "waning gibbous" -> "moon_waning_gibbous"
            "waning quarter" -> "moon_waning_quarter"
            else -> ""
        }
        if (drawableName != "") {
            // The resource id is resolved by name through the host activity; skipped when not
            // attached to a MainActivity.
            val host = activity as? MainActivity
            if (host != null) {
                binding.moonPhaseImage.setImageResource(host.getDrawableResourceId(drawableName))
            }
        }
    }

    /** Applies an [android.location.Address] selection to the view model and refreshes. */
    fun applyAddress(address: android.location.Address) {
        val newLocation = AppUtils.addressToLocation(address)
        // If the address can't be turned into a location, nothing changes and no reload or
        // analytics event happens.
        if (newLocation != null) {
            // Stored as the manual location before the view model is updated.
            prefs.also { it.setManualSetLocation(newLocation) }
            viewModel.location = newLocation

            // Display name: "city, state abbreviation" when both are known, else the feature name.
            val name = when {
                address.locality != null && address.adminArea != null &&
                    SolarLunarViewModel.stateAbbreviation(address.adminArea) != null ->
                    "${address.locality}, ${SolarLunarViewModel.stateAbbreviation(address.adminArea)}"
                // Also used when a locality exists but the admin area has no abbreviation.
                address.featureName != null -> address.featureName
                else -> ""
            }
            viewModel.locationName.postValue(name)

            // Reloads for the new location, or raises the error flag when offline; the analytics
            // event is logged either way, with featureName possibly null.
            refreshLocation()
            AppUtils.logAnalyticsEvent("user_change_location", Pair("value", address.featureName))
        }
    }
}
