/*
 * Deletes the sheet's loaded customer by id, if one is loaded.
 */
package app.customerprofile

suspend fun CustomerViewBottomSheetFragment.deleteUser() {
    viewModel.customer?.let { customer -> dataManager.deleteUser(customer.id) }
}
