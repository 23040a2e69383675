package com.talderix.gooutdoors.modules.profiles.viewmodels

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.services.SyncService
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.license.licenseLookupCoroutine
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication

class LicenseLookupViewModel: GoOutdoorsBaseViewModel() {
    val lookupMessage = MutableLiveData<String?>().apply { value = "" }
    val lookupLoading = MutableLiveData<Boolean>().apply { value = false }
    val lookupResult = MutableLiveData<Boolean?>(null)
    val lookupFound = MutableLiveData<Boolean>().apply { value = false }
    val lookupError = MutableLiveData<Boolean>().apply { value = false }
    val lookupSubmitted = MutableLiveData<Boolean>().apply { value = false }
    var customer: Customer? = null
    /** The state of the lookup's sync worker (tag APIWorker_LicenseLookupTag). */
    val lookupStatus = MutableLiveData<ServiceStatus>()
    /** The full SSN typed in the full-SSN step; null while the field holds no number. */
    var password: Int? = null
    /** The request last looked up. */
    var request: CustomerLookupRequest? = null
    /** A request that matched several customers: the full-SSN step opens for it. */
    val fullSSNRequest = MutableLiveData<CustomerLookupRequest?>(null)

    /**
     * The full-SSN step: the first lookup's request is sent again with the typed SSN, encrypted. No
     * number typed sends nothing.
     */
    fun submit(activity: FragmentActivity, config: Config?, request: CustomerLookupRequest) {
        val ssn = password ?: return
        lookupLicense((activity as MainActivity).dataSyncService, request.copy(encryptedSSN = encryptionService.encryptCid(ssn.toString())))
    }

    fun lookupLicense(
        syncService: SyncService,
        lookupRequest: CustomerLookupRequest
    ) {
        // Set before launching so the loading state shows at once. setValue must run on the main
        // thread.
        lookupLoading.setValue(true)
        request = lookupRequest
        // Only exceptions thrown by the launch call itself reach this catch.
        try {
            viewModelScope.launch(Dispatchers.IO) {
                licenseLookupCoroutine(
                    this@LicenseLookupViewModel,
                    lookupRequest,
                    syncService
                )
            }
        } catch (e: Exception) {
            val exceptionInfo = "exception caught: ${e.message}"
            // Local logging needs both the app-level switch and the stored data setting.
            // Crashlytics records the exception either way.
            if (MainApplication.isInitialized() &&
                AppDataManager(MainApplication.instance).shouldLogData()
            ) {
                Log.e("LicenseLookupViewModel", exceptionInfo)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            // Sets null when config, its license settings or the message is absent. lookupMessage
            // accepts null.
            lookupMessage.setValue(config?.goOutdoorsLicenseSettings?.noCustomerFoundMsg)
        }
    }
}
