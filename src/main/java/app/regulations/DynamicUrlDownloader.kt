/*
 * Downloads the body at the given URL through the injected API and turns any exception into a null
 * result instead of rethrowing it. The error message is logged only when the application instance
 * exists and its data manager allows logging.
 */
package app.regulations

import android.util.Log
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.HuntingDataApi
import okhttp3.ResponseBody
import com.talderix.gooutdoors.MainApplication

class DynamicUrlDownloader(
    private val service: HuntingDataApi,
    private val url: String
) {

    suspend fun run(): ResponseBody? {
        return try {
            service.downloadFileWithDynamicUrlSync(url)
        } catch (e: Exception) {
            val errorMessage = "Exception Caught On getHardCardReport(): " + e.message
            // The application is checked before `MainApplication.instance` is read, so a failure
            // before start-up only returns null.
            if (MainApplication.isInitialized()) {
                val application = MainApplication.instance
                val shouldLog = AppDataManager(application).shouldLogData()
                if (shouldLog) {
                    Log.e("LicenseService", errorMessage)
                }
            }
            return null
        }
    }
}
