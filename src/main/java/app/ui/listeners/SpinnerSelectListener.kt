/*
 * Handles customer spinner picks by kind and ignores any kind other than 9; for kind 9 the picked
 * position indexes the shared customer list, and the fragment is told which customer is selected
 * before it reloads.
 */
package app.ui.listeners

import android.view.View
import app.customerprofile.ReservationsFragment
import com.talderix.gooutdoors.models.CustomerCollection
import org.angmarch.views.NiceSpinner
import org.angmarch.views.OnSpinnerItemSelectedListener

/**
 * Kind 9: the customer spinner of [ReservationsFragment]. Picking a customer shows its label and
 * loads that customer's reservations.
 */
class SpinnerSelectListener(private val kind: Int, private val target: Any, private val customers: CustomerCollection) :
    OnSpinnerItemSelectedListener {
    override fun onItemSelected(parent: NiceSpinner?, view: View?, position: Int, id: Long) {
        when (kind) {
            9 -> {
                val fragment = target as ReservationsFragment
                // A position past the end of customerList returns here, so neither the selection
                // nor the reload happens.
                val customer = customers.customerList.getOrNull(position) ?: return
                fragment.updateSelectedCustomer(position)
                // The reload is keyed by the encrypted customer id as text, not the raw id.
                fragment.loadReservations(fragment.encryptionService.encryptCid(customer.id).toString())
            }
        }
    }
}
