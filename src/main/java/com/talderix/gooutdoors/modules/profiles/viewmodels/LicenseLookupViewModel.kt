package com.talderix.gooutdoors.modules.profiles.viewmodels

import appstate.AppUtils

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.DataFlowService
import com.google.firebase.crashlytics.FirebaseCrashlytics

import launching.CoroutineLauncher
import launching.CoroutineDispatchers

import app.license.LicenseLookupCoroutine

import formatting.ExceptionMessageFormatter

class LicenseLookupViewModel: GoOutdoorsBaseViewModel() {
    val lookupMessage = MutableLiveData<String?>().apply { value = "" }
    val lookupLoading = MutableLiveData<Boolean>().apply { value = false }
    val lookupResult = ExceptionMessageFormatter.liveDataOf(null)
    val lookupFound = MutableLiveData<Boolean>().apply { value = false }
    val lookupError = MutableLiveData<Boolean>().apply { value = false }
    val lookupSubmitted = MutableLiveData<Boolean>().apply { value = false }
    lateinit var customer: Customer

    fun lookupLicense(
        syncService: DataFlowService,
        lookupRequest: CustomerLookupRequest
    ) {
        // Set before launching so the loading state shows at once. setValue must run on the main
        // thread.
        lookupLoading.setValue(true)
        // Only exceptions thrown by the launch call itself reach this catch.
        try {
            CoroutineLauncher.launch(
                viewModelScope,
                CoroutineDispatchers.launchDispatcher,
                null,
                LicenseLookupCoroutine(
                    this,
                    lookupRequest,
                    syncService,
                    null
                ),
                2
            )
        } catch (e: Exception) {
            val exceptionInfo = ExceptionMessageFormatter.describeException(
                e,
                "exception caught: ",
                "message"
            )
            // Local logging needs both the app-level switch and the stored data setting.
            // Crashlytics records the exception either way.
            if (AppUtils.canLog() &&
                AppDataManager(AppUtils.appContext()).shouldLogData()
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
