package app.regulations

import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.Regulation
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.HuntingDataApi

/**
 * Fetches the regulation list at code (a URL relative to the service's base). Any exception
 * becomes a null list, logged only when data logging is enabled.
 */
class RegulationsFetcher(
    private val service: HuntingDataApi,
    private val code: String
) {

    suspend fun run(): List<Regulation>? {
        return try {
            service.getHuntingData(code)
        } catch (e: Exception) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("HuntingRegulationsViewModel", "Exception Caught On getHuntingData(): " + e.message)
            }
            null
        }
    }
}
