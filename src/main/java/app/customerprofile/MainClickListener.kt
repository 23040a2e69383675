/*
 * Handles taps on main-screen views of a MainActivity, with behaviour chosen by the action code
 * given at construction. LICENSE_LOOKUP opens the license lookup page when the network is
 * available and shows an error dialog otherwise. Every other code counts taps in the activity's
 * pendingCount. The eighth tap resets that count and either shows a numeric code-entry dialog or,
 * in test mode, closes the drawer, reloads data and refreshes the activity.
 */
package app.customerprofile

import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import app.callbacks4.ActivityScopeLaunchCoroutine
import app.callbacks4.DialogEditorActionListener
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.DialogClickListener
import com.talderix.gooutdoors.models.Page
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class MainClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            LICENSE_LOOKUP -> {
                if (activity.isNetworkAvailable) {
                    // pageClass is set to the page's own name before the page is handed to
                    // changePage.
                    MainActivity.changePage(activity, Page("GoOutdoorsLicenseLookupPage", "Lookup Customer").apply { pageClass = name }, null, 6)
                } else {
                    activity.showErrorDialog("No Internet Connection", "Sorry, this feature requires an internet connection.", false)
                }
            }
            else -> {
                val count = MainActivity.defaultIndex
                activity.pendingCount = activity.pendingCount + 1
                // The counter lives on the activity, so taps from any listener with a non-lookup
                // action add to the same count. For example, taps one to seven only increment it,
                // the eighth resets it to 0, and the ninth starts again at 1.
                if (activity.pendingCount == 8) {
                    activity.pendingCount = 0
                    if (!activity.dataManager.isTestMode()) {
                        val alertDialog = AlertDialog.Builder(activity, 2131952894)
                        alertDialog.setTitle("Secret Code")
                        alertDialog.setCancelable(false)
                        val editText = EditText(activity)
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT)
                        editText.hint = "Enter Code"
                        editText.imeOptions = EditorInfo.IME_ACTION_DONE
                        editText.inputType = InputType.TYPE_CLASS_NUMBER
                        editText.maxLines = 1
                        editText.layoutParams = lp
                        alertDialog.setView(editText)
                        alertDialog.setNegativeButton("Change", DialogClickListener(7, editText, activity))
                        // show() returns the dialog that the editor-action listener receives, so
                        // that listener can only be attached after showing.
                        val secretAlert = alertDialog.show()
                        editText.setOnEditorActionListener(DialogEditorActionListener(secretAlert))
                    } else {
                        activity.drawerLayout.close()
                        activity.startDataLoad()
                        @Suppress("UNCHECKED_CAST")
                        runBlocking(EmptyCoroutineContext, ActivityScopeLaunchCoroutine(null, activity, false) as suspend CoroutineScope.() -> Any?)
                        activity.refreshState()
                    }
                }
            }
        }
    }

    companion object{
        private const val LICENSE_LOOKUP = 0
    }
}
