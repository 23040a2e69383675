/*
 * Handles the submit button of the location dialog. When the EditText holds text, it launches a
 * geocode coroutine. It dismisses the dialog in every case. Index 0 runs geocodeInputCoroutine and
 * any other index runs geocodeEntryCoroutine, and both geocode the same text.
 */
package app.location

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationDialogClickListener(
    private val inputEditText: EditText,
    private val fragment: SolarLunarPageFragment,
    private val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when(index) {
            0 -> {
                // lifecycleScope cancels this launch if the fragment is destroyed before geocoding
                // finishes.
                if (inputEditText.text.isNotEmpty()) fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.geocodeInputCoroutine(inputEditText)
                }

                di.dismiss()
            }

            else -> {
                if (inputEditText.text.isNotEmpty()) fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.geocodeEntryCoroutine(inputEditText)
                }

                di.dismiss()
            }
        }
    }
}
