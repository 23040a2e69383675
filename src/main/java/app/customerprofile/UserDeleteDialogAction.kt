package app.customerprofile

import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.launch

/**
 * The buttons of the delete-customer question: 0 deletes the sheet's customer and refreshes the
 * list, 1 keeps it. Both close the sheet.
 */
class UserDeleteDialogAction(private val fragment: CustomerViewBottomSheetFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.lifecycleScope.launch {
                val activity = fragment.activity as? MainActivity
                fragment.deleteUser()
                activity?.refreshRecyclerAdapter()
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
