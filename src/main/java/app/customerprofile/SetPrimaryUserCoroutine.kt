/*
 * Makes the given customer the primary user, passing a null token.
 */
package app.customerprofile

import com.talderix.gooutdoors.models.Customer

internal suspend fun LicenseLookupPresenter.setPrimaryUser(customer: Customer)
{
    dataManager.setPrimaryUser(customer.id, null)
}
