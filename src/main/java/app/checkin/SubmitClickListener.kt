/*
 * Handles the two buttons of a NotificationFragment, chosen by resId: 0 submits the customer
 * lookup form and any other value just dismisses the fragment. A submit first checks the form and
 * shows its errors if it cannot submit. Otherwise an IO coroutine in the fragment's lifecycle
 * scope runs the lookup, shows timeout or server-error dialogs on a failed response, and narrows a
 * successful result by date of birth. Matches go to NotificationFragment.processCustomerSummaries
 * before the fragment closes. Any other outcome shows a "No Customer Found" dialog, and isLoading
 * is reset on every path that returns.
 */
package app.checkin

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubmitClickListener(
    val root: NotificationFragment,
    val resId: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (resId) {
            0 ->{
                // Validation happens on the main thread before any coroutine starts, so an invalid
                // form never sets isLoading.
                if (!root.requireBinding().customerLookupView1.canSubmit()) {
                    (root.activity as MainActivity).showErrorDialog(
                        "Error in Form",
                        "Please Check all Entries for Errors:\n${root.requireBinding().customerLookupView1.errors}",
                        false
                    )
                    return
                }else{
                    root.lifecycleScope.launch(Dispatchers.IO) {
                        root.isLoading.postValue(true)
                        // The date of birth is read before the request is changed; "N/A" is used
                        // when the view has no request.
                        val dob = root.requireBinding().customerLookupView1.customerLookupRequest?.dob ?: "N/A"
                        // apply changes the view's own request object and returns it, so request
                        // is null whenever the view holds none.
                        val request = root.requireBinding().customerLookupView1.customerLookupRequest?.apply {
                            fullList = true
                            documentTypeId = "S"
                        }
                        val response = root.licenseService.lookupCustomerAsync(request).await()
                        // A null response skips straight to the "No Customer Found" dialog below.
                        if (response != null) {
                            if (!response.isSuccessful) {
                                withContext(Dispatchers.Main) {
                                    // Reset here because the return below skips the reset at the
                                    // end of the coroutine.
                                    root.isLoading.postValue(false)
                                    when (response.code()) {
                                        // Status codes reported as a timeout rather than a server error
                                        408, 460, 504, 524, 598, 599 -> {
                                            (root.activity as MainActivity).showErrorDialog(
                                                "Server Timeout",
                                                root.getAppConfig()?.goOutdoorsLicenseSettings?.serverTimeoutMsg ?: "",
                                                false
                                            )
                                        }
                                        else -> {
                                            (root.activity as MainActivity).showErrorDialog(
                                                "Server Error",
                                                root.getAppConfig()?.goOutdoorsLicenseSettings?.serverErrorMsg ?: "",
                                                false
                                            )
                                        }
                                    }
                                }
                                // Leaving early stops the "No Customer Found" dialog from stacking
                                // on top of the error dialog.
                                return@launch
                            }
                            val customers = response.body()?.customers
                            if (customers != null) {
                                // Only customers whose data passes filterCustomersByDob with the
                                // date read earlier are kept. An empty or null result falls
                                // through to the not-found path.
                                val matches = root.filterCustomersByDob(customers, dob)
                                if (!matches.isNullOrEmpty()) {
                                    // The last four SSN digits come from the changed request and
                                    // are null when the view has no request.
                                    NotificationFragment.processCustomerSummaries(root, matches, request?.lastFourSSN)
                                    root.isLoading.postValue(false)
                                    root.dismiss()
                                    return@launch
                                }
                            }
                        }
                        // Reached when the response is null, has no customer list, or has no
                        // matches. The dialog runs in a child coroutine on the main thread, so the
                        // isLoading reset below may run before it appears.
                        launch(Dispatchers.Main) {
                            (root.activity as MainActivity).showErrorDialog(
                                "No Customer Found",
                                "No Customers Found, Check your entries and try again.",
                                false
                            )
                        }
                        root.isLoading.postValue(false)
                    }
                }
    
            }else ->{
                root.dismiss()
            }
        }
    }
}
