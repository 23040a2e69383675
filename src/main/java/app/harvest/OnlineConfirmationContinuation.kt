/*
 * Shows the result of an online harvest submission. It reads the server response that
 * WmaSubmitContinuation stored in the shared Ref. A response counts as a success only when it has
 * a success flag and an error code of NONE. On success it records analytics and sets
 * HarvestReportHelper.wmaSubmitted. In every case that reaches the dialog, it shows a modal Ok
 * dialog and re-enables the submit button.
 */
package app.harvest

import android.app.AlertDialog
import android.graphics.Color
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.DialogClickListener
import com.talderix.gooutdoors.models.WmaEventErrorCode
import com.talderix.gooutdoors.models.SaveWmaEventResponse
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import app.checkin.CheckInStatus
import kotlin.jvm.internal.Ref

class OnlineConfirmationContinuation(
    private val fragment: HarvestFormFragment,
    private val responseRef: Ref.ObjectRef<SaveWmaEventResponse?>
) {
    fun run() {
        fragment.formViewModel.isLoading.value = false
        // If wmaInfo or the response's wmaSignInId is null, only the loading flag is cleared. No
        // dialog appears and the submit button stays as it was.
        fragment.wmaInfo?.let { wmaInfo ->
            responseRef.element?.wmaSignInId?.let { wmaSignInId ->
                fragment.submissionUtilities.run {
                    val context = fragment.activity as MainActivity
                    val wmaServerResponse = responseRef.element
                    val wmaInfo = fragment.wmaInfo
                    val builder = AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                    // Success needs both the success flag and an error code of
                    // WmaEventErrorCode.NONE. Any other code takes the error
                    // branch.
                    var hadConfirmationSuccess = wmaServerResponse?.success == true
                            && wmaServerResponse.errorCode == WmaEventErrorCode.NONE
                    var message = ""
                    // Only CheckOut uses the check-out text. CheckIn, NotRequired and any other
                    // status use the check-in text.
                    val message2 = if (wmaInfo?.status == CheckInStatus.CheckOut)
                        config?.wmaEventsSettings?.onlineCheckOutConf
                    else {
                        config?.wmaEventsSettings?.onlineCheckInConf
                    }
                    if (hadConfirmationSuccess) {
                        preferences.trackEvent("user_submitted_harvest_report", emptyMap())
                        HarvestReportHelper.wmaSubmitted = true
                    }
                    // This reassignment keeps the same boolean and builds the message. Success
                    // example: text "Checked in", event "Unit 4", id 17 gives "Checked in Unit 4
                    // (17)". Failure puts "There was a problem upon …" on the first line and the
                    // server's message on the second.
                    hadConfirmationSuccess = if (hadConfirmationSuccess) {
                        message = "$message2 ${wmaInfo?.eventName} ($wmaSignInId)"
                        true
                    } else {
                        message =
                            ("There was a problem upon $message2 ${wmaInfo?.eventName}\n${wmaServerResponse?.message}")
                        false
                    }
                    builder.setMessage(message).setCancelable(false)
                        .setPositiveButton(
                            "Ok",
                            DialogClickListener(
                                1,
                                wmaServerResponse,
                                context
                            )
                        )
                    val alert = builder.create()
                    // The title follows the same flag that picked the message, so both always
                    // agree.
                    alert.setTitle(if (hadConfirmationSuccess) "Online Confirmation" else "Error")
                    alert.show()
                    alert.getButton(AlertDialog.BUTTON_POSITIVE)
                        .apply {
                            setBackgroundResource(R.color.blue_700)
                            setTextColor(Color.WHITE)
                        }
                    // Re-enabled only on this online path, after the dialog is shown.
                    fragment.binding.submitButton.isEnabled = true
                }
            }
        }
    }
}
