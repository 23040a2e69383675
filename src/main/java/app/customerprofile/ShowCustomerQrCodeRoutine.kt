/*
 * Opens the customer detail screen for the owner's selected customer. It looks the customer up by
 * the view model's selected index and, only when one is found, has MainActivity switch to a
 * CustomerDetailFragment carrying the cid and the customer's full name.
 */
package app.customerprofile

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Page
import kotlin.jvm.internal.Ref

class ShowCustomerQrCodeRoutine(
    private val owner: LicenseViewFragment,
    private val cidRef: Ref.ObjectRef<String>
) {

    suspend fun show() {
        val customer = owner.dataManager.getCustomerByID(owner.viewModel.selectedIndex)

        val page = Page().apply {
            pageClass = "GoOutdoorsCustomerQRCodePage"
            type = 2
        }
        if (customer != null) {
            (owner.activity as MainActivity).changeFragment(
                CustomerDetailFragment().apply {
                    arguments = Bundle().apply {
                        // The cid is read from the shared reference when show runs, not taken from
                        // the looked-up customer.
                        putString("cid", cidRef.element)
                        putString("customerName", customer.fullName())
                    }
                },
                page,
                true
            )
        }
    }

}
