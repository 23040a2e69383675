package app.customerprofile

import android.widget.EditText
import app.callbacks.ActionHandler

/**
 * Stores the field text, trimmed (ActionHandler 21), which may be empty, as the nickname inside the modifyObject block.
 */
suspend fun CustomerViewBottomSheetFragment.renameCustomer(input: EditText) {
    viewModel.customer?.let { customer ->
        sessionService.modifyObject(customer) {
            ActionHandler(21, input)(it)
        }
    }
}
