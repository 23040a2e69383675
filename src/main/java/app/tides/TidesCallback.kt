/*
 * Acts as the observer for three LiveData streams of a TidesPageFragment, with the constructor's
 * mode choosing how a posted value is handled: 0 toggles the activity's loading state, 1 updates
 * the date text and fetches tides for that date, and any other mode refreshes the list adapter.
 */
package app.tides

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.TideDataResponse
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.AppUtils.toDate
import java.time.LocalDate
import java.time.LocalTime

class TidesCallback(
    private val fragment: TidesPageFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Each cast throws if a mode is paired with the wrong stream.
                val isLoading = value as Boolean
                if (isLoading) {
                    (fragment.activity as MainActivity).startDataLoad()
                } else {
                    (fragment.activity as MainActivity).stopDataLoad()
                }
            }
            1 -> {
                val newDate = value as LocalDate
                fragment.viewModel.dateText.setValue(
                    AppUtils.formatDate(newDate.toDate(LocalTime.MIN), "MMMM dd, yyyy")
                )
                fragment.viewModel.fetchTides(fragment.mapPin, newDate, fragment.apiService)
            }
            else -> {
                val tideData = value as TideDataResponse
                fragment.viewModel.adapter.notifyDataSetChanged()
            }
        }
    }
}
