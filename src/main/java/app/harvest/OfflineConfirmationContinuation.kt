/*
 * Finishes a harvest submission when there is no network. It clears the form's loading flag and
 * hands the request to saveWmaEvent. It then shows a modal offline-confirmation dialog with a
 * blue, white-text Ok button. WmaSubmitContinuation calls it on the main thread.
 */
package app.harvest

import android.app.AlertDialog
import android.graphics.Color
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.DialogClickListener

class OfflineConfirmationContinuation(
    private val fragment: HarvestFormFragment,
    private val wmaRequest: SaveWMAEventRequest?
) {
    /**
     * Runs on the main thread, because WmaSubmitContinuation calls it inside
     * withContext(Dispatchers.Main).
     */
    suspend fun run() {
        fragment.formViewModel.isLoading.value = false
        // Inside run, submissionUtilities is the implicit receiver for the unqualified calls
        // below.
        fragment.submissionUtilities.run {
            // wmaRequest is null when the fragment had no wmaInfo. It is passed as-is.
            saveWmaEvent(wmaRequest)
            val activity = fragment.activity as MainActivity
            val eventName = wmaRequest?.eventName
            val builder = AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
            // Kotlin's nullable string concatenation turns a missing setting or event name into
            // the text "null". For example, no config with event "Deer" gives "null Deer".
            val message = config?.wmaEventsSettings?.offlineCheckInConf + " $eventName"
            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", DialogClickListener(1, null, activity))
            builder.create()
                .apply {
                    setTitle("Offline Confirmation")
                    show()
                    // AlertDialog only creates its buttons in show(), so styling must follow
                    // show().
                    getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        setBackgroundResource(R.color.blue_700)
                        setTextColor(Color.WHITE)
                    }
                }
        }
    }
}
