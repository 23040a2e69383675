/*
 * Runs a customer lookup for the license lookup screen and routes the result into the view model.
 * A successful body is checked first for fullSSNRequired and then for a missing customer, and each
 * case runs its own coroutine on the main dispatcher. A found customer is synced, reported as an
 * analytics event and stored in viewModel.customer. A failed response posts lookupSubmitted or
 * lookupError according to the status code.
 */
package app.license

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.models.GetCustomerIdResponse
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.AppUtils as AnalyticsAppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talderix.gooutdoors.MainApplication

suspend fun licenseLookupCoroutine(viewModel: LicenseLookupViewModel, lookupRequest: CustomerLookupRequest, syncService: SyncService) {

        val lookupdeferred = viewModel.licenseService.lookupCustomerAsync(lookupRequest)
        val lookupResponse = lookupdeferred.await()

       if(lookupResponse?.isSuccessful == true){
            val body = lookupResponse.body() as GetCustomerIdResponse?
            val customer = body?.customer
            val fullSSNRequired = body?.fullSSNRequired

            // This check comes first, so a body carrying both a customer and fullSSNRequired true
            // takes this path, and that customer is neither synced nor stored.
            if (fullSSNRequired == true) {
                withContext(Dispatchers.Main) {
                    ssnRequiredCoroutine(viewModel)
                }
            }
            else if(customer == null){
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) Log.i("LicenseLookupViewModel", "failed to retrieve customerId")
                withContext(Dispatchers.Main) {
                    customerMissingCoroutine(viewModel)
                }
            } else {
                customer?.let {
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) Log.i("LicenseLookupViewModel", "found customer")
                    // The sync call is made before viewModel.customer is assigned, so the view
                    // model receives the customer only after syncNewCustomer returns.
                    syncService.syncNewCustomer(it,true,"APIWorker_LicenseLookupTag")

                    // The last name and last four SSN digits go through encryptCid before they are
                    // logged. A null field stays null and is passed to the event as null.
                    val lastName = lookupRequest.lastName?.let { value -> viewModel.encryptionService.encryptCid(value) }
                    val ssn = lookupRequest.lastFourSSN?.let { value -> viewModel.encryptionService.encryptCid(value) }

                    AnalyticsAppUtils.logAnalyticsEvent(
                        "user_sync_submitted",
                        Pair("dob",lookupRequest.dob),
                        Pair("lastname", lastName),
                        Pair("number", ssn),
                        Pair("fullSSN", lookupRequest.encryptedSSN),
                        Pair("option",lookupRequest.documentTypeId)
                    )

                    viewModel.customer = customer
                }
            }
        }else{
           val statusCode = lookupResponse?.code()
            // The six listed codes post lookupSubmitted. Every other failure code, and a null
            // response where statusCode is null, posts lookupError.
            if(statusCode != null && (statusCode == 408 || statusCode == 460 || statusCode == 504 || statusCode == 524 || statusCode == 598 || statusCode == 599)){
                viewModel.lookupSubmitted.postValue(true)
            }else {
                viewModel.lookupError.postValue(true)
            }

        }

    }
