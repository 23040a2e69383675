/*
 * When the view model picks a primary customer, shows a notice naming them and then logs them in;
 * otherwise nothing happens.
 */
package app.customerprofile

import com.talderix.gooutdoors.MainActivity

suspend fun LicenseListFragment.selectPrimaryUser(activity: MainActivity) {
    viewModel.selectPrimaryCustomer()?.also { customer ->
        val message = "Setting ${customer.firstName} ${customer.lastName} as primary user"
        activity.showErrorDialog("Primary User Set", message, false)
        loginCustomer(customer, false)
    }
}
