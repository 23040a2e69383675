/*
 * Handles clicks for the lookup-by-email fragment, choosing the action by kind. Kind 0 opens the
 * password-recovery web page from the fragment's config. Any other kind either starts a customer
 * lookup in the view model on the IO dispatcher or shows the lookup view's validation errors. The
 * owner must be attached to a MainActivity whenever a branch casts its activity.
 */
package app.customerprofile

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import app.customer.WebPageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talderix.gooutdoors.services.AppDataManager

class LicenseClickListener(private val owner: LicenseLookupEmailFragment, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val c = owner
                val activity: MainActivity = c.activity as MainActivity
                // The URL is null if the config, its pages or a page named "RecoverPasswordPage"
                // is missing, and it is passed on as null.
                val name = c.config?.pages?.find { it.name == "RecoverPasswordPage" }?.url
                // Builds the page fragment for the recovery URL with its default arguments
                val fragment = WebPageFragment.newInstance(name, null, false, null, false)
                activity.changeFragment(fragment, null, true)
            }
            else -> {
                val c = owner
                // When the form can be submitted but yields no request, the click does nothing.
                if (c.binding.customerLookupView1.canSubmit()) {
                    val customerLookupRequest = c.binding.customerLookupView1.customerLookupRequest
                    if (customerLookupRequest != null) {
                        val pageViewModel = c.viewModel
                        val service = c.customerService
                        try {
                            pageViewModel.viewModelScope.launch(Dispatchers.IO) {
                                pageViewModel.lookupCustomer(customerLookupRequest, service)
                            }
                        } catch (e: Exception) {
                            val message = "exception caught: ${e.message}"
                            // Logs only when the application instance exists and its data manager
                            // allows logging; otherwise the exception is dropped silently.
                            if (MainApplication.isInitialized()
                                && AppDataManager(MainApplication.instance).shouldLogData()) {
                                Log.e("LicenseLookupEmailViewModel", message)
                            }
                        }
                    }
                } else {
                    val activity: MainActivity = c.activity as MainActivity
                    // Splits the error text into lines and drops the empty ones, so "A\n\nB"
                    // becomes ["A", "B"].
                    activity.showValidationErrors(c.binding.customerLookupView1.errors.lines().filter { it.isNotEmpty() })
                }
            }
        }
    }
}
