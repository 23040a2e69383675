package com.talderix.gooutdoors.modules.profiles.viewmodels

import androidx.lifecycle.MutableLiveData

import app.license.licenseCustomerLookupCoroutine
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.services.SyncService

class LicenseLookupEmailViewModel: GoOutdoorsBaseViewModel() {
    val emailSent = MutableLiveData<Customer?>(null)
    val emailAddress = MutableLiveData<String?>().apply { value = "" }
    val emailValid = MutableLiveData<Boolean>().apply { value = false }
    val emailSending = MutableLiveData<Boolean>().apply { value = false }
    val emailError = MutableLiveData<Boolean>().apply { value = false }
    /** The state of the lookup's sync worker (tag APIWorker_LicenseLookupTag). */
    val lookupStatus = MutableLiveData<ServiceStatus>()
    /**
     * The customer that this page's lookup found; null until then (the lookup worker's state may
     * arrive first, from an earlier lookup). Email flags start false until a check sets them.
     */
    var lookupCustomer: Customer? = null

    /** Looks the customer up by user name and password; a customer found is synced by [syncService]. */
    suspend fun lookupCustomer(lookupRequest: CustomerLookupRequest, syncService: SyncService) {
        licenseCustomerLookupCoroutine(this, lookupRequest, syncService)
    }
}
