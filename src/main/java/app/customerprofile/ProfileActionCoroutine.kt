/*
 * Forwards a customer action to the sheet's handleAction unchanged.
 */
package app.customerprofile

import com.talderix.gooutdoors.models.CustomerAction

suspend fun CustomerViewBottomSheetFragment.profileAction(action: CustomerAction) {
    handleAction(action)
}
