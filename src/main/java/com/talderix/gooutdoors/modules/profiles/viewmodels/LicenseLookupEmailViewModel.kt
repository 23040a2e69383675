package com.talderix.gooutdoors.modules.profiles.viewmodels

import androidx.lifecycle.MutableLiveData

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

class LicenseLookupEmailViewModel: GoOutdoorsBaseViewModel() {
    val emailSent = MutableLiveData<Customer?>(null)
    val emailAddress = MutableLiveData<String?>().apply { value = "" }
    val emailValid = MutableLiveData<Boolean>().apply { value = false }
    val emailSending = MutableLiveData<Boolean>().apply { value = false }
    val emailError = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Must be assigned before its first read, or the read throws. Email flags start false until a
     * check sets them.
     */
    lateinit var lookupCustomer: Customer
}
