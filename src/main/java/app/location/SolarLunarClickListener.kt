/*
 * Dispatches clicks on the solar/lunar page by index. Index 0 sets the view model's showLunar flag
 * to false, and any unlisted index sets it to true. Indexes 2 and 3 both open the date picker.
 * Index 1 builds and shows a location-entry dialog whose EditText text is handed to
 * LocationDialogClickListener for geocoding. Which buttons that dialog offers depends on the
 * fragment's config and on location permission.
 */
package app.location

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.LinearLayout
import app.dialogs.CancelDialogListener
import app.dialog.UseCurrentLocationListener
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.MainApplication

class SolarLunarClickListener(
    private val fragment: SolarLunarPageFragment,
    private val index: Int
) : View.OnClickListener  {
    override fun onClick(view: View) {
        when(index) {
            0 -> fragment.viewModel.showLunar.value = false

            1 -> {
                // isInitialized is checked first, and && short-circuits, so
                // MainApplication.instance is read only after it returns true.
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.i(TAG, "Open Location Picker") }
                val input = EditText(fragment.activity)
                val lp = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
                // setMargins takes raw pixels, so these 5 px side margins do not scale with screen
                // density.
                lp.setMargins(5, 0, 5, 0)
                input.layoutParams = lp
                input.hint = "ex : '12345' or 'City, State'"
                input.setTextColor(ColorStateList.valueOf(Color.BLACK))
                val builder: AlertDialog.Builder
                builder = AlertDialog.Builder(
                    fragment.activity,
                    2131952894
                )
                builder.setTitle("Change Location")
                builder.setMessage("Please enter a zip or City, State")
                builder.setView(input)

                // Offer the current location only when the config allows it and permission is granted
                if (fragment.config?.generalSettings?.usesToolsLocationPermission == true && (fragment.mainActivity).hasLocationPermission()) {
                    // With permission, the positive button uses the current location and the
                    // neutral button submits typed text through index 0. Otherwise the positive
                    // button submits through index 1.
                    builder.setPositiveButton("Use Current Location",
                        UseCurrentLocationListener(4, fragment)
                    )

                    builder.setNeutralButton("Submit Location",
                        LocationDialogClickListener(input, fragment, 0))
                }
                else {
                    builder.setPositiveButton("Submit Location",
                        LocationDialogClickListener(input, fragment, 1))
                }
                builder.setNegativeButton("Cancel"
                    , CancelDialogListener(22))

                builder.show()
            }
            2 -> fragment.openDatePicker()

            3 -> fragment.openDatePicker()

            else -> fragment.viewModel.showLunar.value = true
        }
    }

    companion object {
        val TAG = "SolarLunarPageFragment"
    }
}
