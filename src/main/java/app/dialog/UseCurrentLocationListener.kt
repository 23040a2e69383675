package app.dialog

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.location.SolarLunarPageFragment
import app.location.saveLocationCoroutine
import kotlinx.coroutines.launch

/**
 * The "Use Current Location" button of the change-location dialog: the device's current location
 * is resolved to a place and loaded. [kind] tells the dialogs apart and does not change what the
 * button does. Without a current location the dialog only closes.
 */
class UseCurrentLocationListener(val kind: Int, private val fragment: SolarLunarPageFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.mainActivity.getCurrentLocation(true, false)?.let { location ->
            fragment.lifecycleScope.launch {
                fragment.saveLocationCoroutine(location)
            }
        }
        dialog.dismiss()
    }
}
