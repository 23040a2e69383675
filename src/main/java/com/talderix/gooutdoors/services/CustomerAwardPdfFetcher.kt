/*
 * Downloads the award PDF for one hunt application and stores it in the app's private files. The
 * customer id is encrypted first, and the request goes out through a license interface with a
 * 20-second timeout. A successful body is written under a name built from the hunt application and
 * order ids. The method returns that file name, or null when encryption, interface creation, the
 * status or the body fails. Exceptions are logged and reported as in the other fetchers.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AwardPdfRequest
import com.talderix.gooutdoors.models.HuntApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CustomerAwardPdfFetcher(
    private val biometricRepository: LicenseService,
    private val application: HuntApplication,
    private val context: Context
) {
    suspend fun fetch(): String? {
        return try {
            // A null encryption result stops before any request is made.
            val encryptedCid = biometricRepository.encryptionService.encryptCid(application.customerId)
                ?: return null

            // 1. Get the API Interface
            val apiService = biometricRepository.apiService.createLicenseInterface(20)
                ?: return null

            // 2. Create the Request Body object
            val body = AwardPdfRequest(
                hunt_app_id = application.quotaHuntAppID,
                order_id = application.orderId,
                cid = encryptedCid
            )

            // 3. Call the API
            val apiResponse = apiService.generateAwardPDF(request = body)

            // Only a 2xx status continues; any other status returns null without reading the body.
            if (apiResponse.raw().isSuccessful) {
                // 4. Extract the body object
                val responseBodyObj = apiResponse.body()

                // 5. Check that a body was returned
                if (responseBodyObj != null) responseBodyObj.use {
                    // use closes the body after the write, and readBytes loads the whole PDF into
                    // memory first.
                    val buffer = responseBodyObj.byteStream()

                    // Save to file logic
                    val fileName = "${application.quotaHuntAppID}_${application.orderId}.pdf"
                    // Removes any earlier copy; for example, hunt app 42 with order 7 gives
                    // "42_7.pdf".
                    context.deleteFile(fileName)

                    context.openFileOutput(fileName, Context.MODE_PRIVATE).use { output ->
                        output.write(buffer.readBytes())
                    }
                    // A bare name relative to the context's private files directory, not a full
                    // path.
                    fileName
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            val errorMessage = "Exception Caught on getCustomerAwardPermits ${e.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseService", errorMessage)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }
}
