package app.customerprofile

import android.widget.EditText

/**
 * Stores the field text as-is, which may be empty, as the nickname inside the modifyObject block.
 */
suspend fun CustomerViewBottomSheetFragment.renameCustomer(input: EditText) {
    viewModel.customer?.let { customer ->
        sessionService.modifyObject(customer) {
            it.displayName = input.text.toString()
        }
    }
}
