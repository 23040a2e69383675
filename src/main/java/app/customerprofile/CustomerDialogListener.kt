/*
 * Handles a customer dialog's button press for a LicenseListFragment, using the action code fixed
 * at construction. Code 0 logs the customer in, 2 launches the owner's customer action coroutine,
 * and any other code passes the customer to the view model's adapter. Each path then dismisses the
 * dialog.
 */
package app.customerprofile

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.models.Customer
import kotlinx.coroutines.launch

// Handles the buttons of a customer dialog
class CustomerDialogListener(private val owner: LicenseListFragment, private val customer: Customer, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                owner.loginCustomer(customer, true)
                dialog?.dismiss()
            }
            1 -> {
                val listener = owner.viewModel.customerAdapter
                listener?.onCustomerSelected(customer)
                dialog.dismiss()
            }
            2 -> {
                val scope = owner.lifecycleScope
                // launch returns at once, so the dialog closes before customerActionCoroutine
                // finishes.
                scope.launch { owner.customerActionCoroutine(customer) }
                dialog?.dismiss()
            }
            else -> {
                val listener = owner.viewModel.customerAdapter
                listener?.onCustomerSelected(customer)
                dialog.dismiss()
            }
        }
    }
}
