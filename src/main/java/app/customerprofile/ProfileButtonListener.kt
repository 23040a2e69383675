/*
 * Handles clicks on the profile buttons of a LicenseViewFragment, choosing the behavior by the
 * action code given at construction. The choices are syncing, opening the customer action sheet,
 * or opening license pages through the fragment's utilities. Every branch except sync reads the
 * customer from licenseImage and does nothing when it is null.
 */
package app.customerprofile

import android.os.Bundle
import android.view.View
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent

class ProfileButtonListener(
    private val fragment: LicenseViewFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Codes for the action parameter; any other value falls to the else branch, which opens the
     * auto-renew settings URL.
     */
    companion object {
        const val BUTTON_SYNC = 0
        const val BUTTON_EDIT_PROFILE = 1
        const val BUTTON_VIEW_IN_LICENSES = 2
    }


    override fun onClick(view: View) {
        when (action) {
            BUTTON_SYNC -> {
                logAnalyticsEvent("user_sync_tapped")
                fragment.syncLicenses()
            }
            BUTTON_EDIT_PROFILE -> {
                fragment.viewModel.licenseImage.value?.let { customer ->
                    val customerId = customer.id
                    val dialogFragment = CustomerViewBottomSheetFragment()
                    val bundle = Bundle()
                    // Read back by CustomerViewBottomSheetFragment.onCreate, which loads that
                    // customer.
                    bundle.putInt("cid", customerId)
                    dialogFragment.arguments = bundle
                    dialogFragment.show(
                        (fragment.activity as MainActivity).supportFragmentManager,
                        "dialog"
                    )
                }
            }
            BUTTON_VIEW_IN_LICENSES -> {
                logAnalyticsEvent("user_viewprofile_tapped")
                // Null when no page is named ViewCustomerProfile; it is still passed on.
                var url =
                    fragment.config?.pages?.firstOrNull { it.name == "ViewCustomerProfile" }?.url
                fragment.viewModel.licenseImage.value?.let { customer ->
                    LicenseUtils.clearSessionCookies()
                    fragment.utilities.openLicenseHome(
                        fragment.licenseService,
                        url,
                        customer,
                        fragment.activity as MainActivity,
                        fragment.config!!,
                        true
                    )
                }
            }
            else -> {
                // Same as the branch above, but without clearing cookies and with false as the
                // last argument.
                var url = fragment.config?.urls?.autoRenewSettings
                fragment.viewModel.licenseImage.value?.let { customer ->
                    fragment.utilities.openLicenseHome(
                        fragment.licenseService,
                        url,
                        customer,
                        fragment.activity as MainActivity,
                        fragment.config!!,
                        false
                    )
                }
            }
        }
    }
}
