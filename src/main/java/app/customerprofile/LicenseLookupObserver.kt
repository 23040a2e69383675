/*
 * One callable type handles every LiveData of the email lookup screen, choosing its behaviour by
 * kind; the fragment creates one instance per kind. Several kinds write back into the view model
 * and so chain into others. Kind 1 sets emailValid, which kind 0 shows as progress, and emailSent,
 * which kind 3 acts on. Kinds 2, 4 and 5 reset their own source after acting, so each message or
 * dialog appears once per value.
 */
package app.customerprofile

import android.util.Log
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.MainApplication
import session.customerIdPageArg

class LicenseLookupObserver(private val fragment: LicenseLookupEmailFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null value makes this non-null cast throw.
                if (arg as Boolean) {
                    (fragment.activity as MainActivity).showProgress()
                } else {
                    (fragment.activity as MainActivity).hideProgress()
                }
            }
            1 -> {
                val state = arg as ServiceStatus?
                when (state) {
                    // The lookup's sync worker has ended, with or without an error: the progress
                    // hides. Any other state (IsLoading, or null) shows it.
                    ServiceStatus.Complete, ServiceStatus.CompleteWithError -> {
                        fragment.viewModel.emailValid.setValue(false)
                        // Passes the found customer on to the kind-3 observer. A null
                        // lookupCustomer reaches kind 3 as null, which it ignores.
                        fragment.viewModel.emailSent.setValue(fragment.viewModel.lookupCustomer)
                    }
                    else -> fragment.viewModel.emailValid.setValue(true)
                }
            }
            2 -> {
                val text = arg as String?
                if (!text.isNullOrEmpty()) {
                    (fragment.activity as MainActivity).showMessage(text)
                    // Clearing the value calls this observer again with null, and the
                    // isNullOrEmpty check filters that out.
                    fragment.viewModel.emailAddress.setValue(null)
                }
            }
            3 -> {
                val customer = arg as Customer?
                if (customer != null) {
                    // Kept in customerIdPageArg so later pages can read which customer was found.
                    customerIdPageArg = customer.id
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.i("LicenseLookupEmailFragment", "Time to sync licenses")
                    }
                    // With, for example, two saved customers the user is asked whether to make
                    // this one primary. With zero or one, it is set directly. Both paths hand over
                    // actions that end in openUserPage.
                    if (fragment.dataManager.getCustomers().customerList.size > 1) {
                        fragment.biometricService.showSetPrimaryUserDialog(
                            customer,
                            fragment.primaryUserListener,
                            fragment,
                            LicenseLookupRetryAction(fragment, 2),
                            LicenseLookupRetryAction(fragment, 0)
                        )
                    } else {
                        fragment.biometricService.setPrimaryUser(
                            customer,
                            fragment.primaryUserListener,
                            fragment,
                            LicenseLookupRetryAction(fragment, 1)
                        )
                    }
                }
            }
            4 -> {
                // Resetting emailSending to false below calls this kind again with false, which
                // does nothing.
                if (arg as Boolean) {
                    fragment.viewModel.emailValid.setValue(false)
                    (fragment.activity as MainActivity).showErrorDialog("Server Error", fragment.config?.goOutdoorsLicenseSettings?.serverErrorMsg ?: "", false)
                    fragment.viewModel.emailSending.setValue(false)
                }
            }
            else -> {
                // This branch serves every kind other than 0 to 4, and the fragment uses it for
                // emailError.
                if (arg as Boolean) {
                    fragment.viewModel.emailValid.setValue(false)
                    (fragment.activity as MainActivity).showErrorDialog("Timeout Error", fragment.config?.goOutdoorsLicenseSettings?.serverTimeoutMsg ?: "", false)
                    fragment.viewModel.emailError.setValue(false)
                }
            }
        }
    }
}
