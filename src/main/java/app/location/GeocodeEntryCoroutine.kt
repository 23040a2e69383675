/*
 * Runs forwardGeocodeCoroutine on the EditText's text on the IO dispatcher, then passes a non-null
 * result to applyAddress back on the caller's dispatcher.
 */
package app.location

import android.location.Address
import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SolarLunarPageFragment.geocodeEntryCoroutine(
    inputEditText: EditText
) {
    withContext(Dispatchers.IO) {
        forwardGeocodeCoroutine(viewModel, inputEditText.text.toString())
    }?.also {
        applyAddress(it)
    }
}
