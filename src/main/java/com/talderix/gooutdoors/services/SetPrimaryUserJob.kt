/*
 * Sets the given customer's id as the primary user through the service's data manager.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Customer

class SetPrimaryUserJob(private val service: BiometricService, private val cust : Customer) {

    suspend operator fun invoke() {
        service.dataManager.setPrimaryUser(cust.id)
    }
}
