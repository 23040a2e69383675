/*
 * Looks up a customer through the view model's license service and turns the outcome into view
 * model state. The deferred response is awaited. On success, a found customer is synced and stored
 * in lookupCustomer, while a missing one runs customerNotFoundCoroutine on the main dispatcher. On
 * failure, the status code decides between emailError and emailSending.
 */
package app.license

import android.util.Log
import com.talderix.gooutdoors.models.GetCustomerIdResponse
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupEmailViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.SyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talderix.gooutdoors.MainApplication

suspend fun licenseCustomerLookupCoroutine(viewModel: LicenseLookupEmailViewModel,lookupRequest: CustomerLookupRequest,syncService: SyncService) {
        // emailValid is posted true before the request and reset to false only on a successful
        // response, so after a failed or null response it stays true.
        viewModel.emailValid.postValue(true)

        val lookupdeferred = viewModel.licenseService.lookupCustomerAsync(lookupRequest)
        val lookupResponse = lookupdeferred.await()
       if(lookupResponse?.isSuccessful == true){
            val body = lookupResponse.body() as GetCustomerIdResponse?
            val customer = body?.customer
            viewModel.emailValid.postValue(false)

            // a missing customer or an id of 0 both mean the lookup found nobody
            if (customer == null || customer.id == 0) {
                // isInitialized is checked first, so MainApplication.instance is read only once
                // the application is set up and logging is allowed.
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) Log.i("LicenseLookupEmailViewModel", "failed to retrieve customerId")
                withContext(Dispatchers.Main) {
                    customerNotFoundCoroutine(viewModel)
                }
            } else {
                customer?.let {
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) Log.i("LicenseLookupViewModel", "found customer")
                    syncService.syncNewCustomer(customer,false,"APIWorker_LicenseLookupTag")
                    viewModel.lookupCustomer = customer
                }
            }

        }else{
           val statusCode = lookupResponse?.code()
            // Only the six listed codes post emailError. Any other failure code, or a null
            // response where statusCode is null, posts emailSending instead.
            if(statusCode != null && (statusCode == 408 || statusCode == 460 || statusCode == 504 || statusCode == 524 || statusCode == 598 || statusCode == 599)){
                viewModel.emailError.postValue(true)
            }else{
                viewModel.emailSending.postValue(true)
            }

        }

    }
