/*
 * Builds and sends the harvest form's WMA check-in/out request. From the fragment's wmaInfo it
 * creates a SaveWMAEventRequest with the non-null answers keyed by question id, the form id, the
 * event name and a timestamp. The timestamp goes into the check-in field, the check-out field or
 * both, depending on status, and an analytics event is logged. Online, it stores the server reply
 * in the shared Ref and shows OnlineConfirmationContinuation. Offline, it passes the request to
 * OfflineConfirmationContinuation. Both dialogs run on the main thread.
 */
package app.harvest

import android.util.Pair
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.SaveWmaEventResponse
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.toRealmDictionary
import app.checkin.CheckInStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class WmaSubmitContinuation(
    private val fragment: HarvestFormFragment,
    private val responseRef: Ref.ObjectRef<SaveWmaEventResponse?>
) {
    suspend fun run() {
        // The request is null when the fragment has no wmaInfo.
        val request = fragment.wmaInfo?.let { wmaInfo ->
            fragment.submissionUtilities
            val mainActivity = fragment.activity as MainActivity
            val form = fragment.formFragment.form
            val request = SaveWMAEventRequest.fromWMAInfo(
                wmaInfo,
                mainActivity
            )
            // Questions with a null answer are left out. Keys are ids as strings, so id 7 answered
            // "Yes" becomes "7" to "Yes". A repeated id keeps its last answer.
            form.formQuestions?.let { formQuestions ->
                request.formResponse =
                    formQuestions.filter { it.answer != null }.associate {
                        it.id.toString() to it.answer.toString()
                    }.toRealmDictionary()
            }
            form.formType?.formID?.let { formId ->
                request.formId = formId.toInt()
            }
            request.eventName = wmaInfo.eventName
            request.appBuild = "Android 2024.231.2 (118)"
            // The pattern has no time zone or milliseconds.
            val dateTime = AppUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss")
            // NotRequired stamps both dates with the same time. Any other status sets neither date
            // and logs nothing.
            when (wmaInfo.status) {
                CheckInStatus.CheckOut -> {
                    request.checkOutDate = dateTime
                    // Logged with success "true" before the request is sent, whatever the outcome.
                    AppUtils.logAnalyticsEvent(
                        "user_wma_checkout",
                        Pair("eventID", request.eventName),
                        Pair("success", true.toString())
                    )
                }

                CheckInStatus.CheckIn -> {
                    request.checkInDate = dateTime
                    AppUtils.logAnalyticsEvent(
                        "user_wma_checkin",
                        Pair("eventID", request.eventName),
                        Pair("success", true.toString()),
                        Pair("error", false.toString())
                    )
                }

                CheckInStatus.NotRequired -> {
                    request.checkInDate = dateTime
                    request.checkOutDate = dateTime
                    AppUtils.logAnalyticsEvent(
                        "user_wma_checkin",
                        Pair("eventID", request.eventName),
                        Pair("success", true.toString()),
                        Pair("error", false.toString())
                    )
                }

                else -> {}
            }
            request
        }
        if ((fragment.activity as MainActivity).isNetworkAvailable()) {
            // The server call is skipped when there is no request. The Ref is then left with
            // whatever it already held.
            request?.let { wmaRequest ->
                responseRef.element =
                    fragment.settingsService.saveWMAForm(wmaRequest)
            }
            // back to the main thread for the dialog
            withContext(Dispatchers.Main) {
                OnlineConfirmationContinuation(fragment, responseRef).run()
            }
        } else {
            // back to the main thread for the dialog
            withContext(Dispatchers.Main) {
                // The request may be null here. It is passed on unchanged.
                OfflineConfirmationContinuation(fragment, request).run()
            }
        }
    }
}
