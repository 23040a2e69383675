package com.talderix.gooutdoors.modules.toolbox.tides

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tides.loadTides
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.MapPin
import com.talderix.gooutdoors.models.TideDataResponse
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.TideDataApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

/**
 * The high and low tides of one station for one day, from the config's tide prediction URL.
 */
class TidesPageViewModel : GoOutdoorsBaseViewModel() {
    val isLoading = MutableLiveData(false)
    // The page opens on today (its date text is set, and its tides loaded, as the date is observed).
    val selectedDate = MutableLiveData<LocalDate>(LocalDate.now())
    val dateText = MutableLiveData<String>()
    val tideData = MutableLiveData<TideDataResponse?>()
    val adapter = ScreenItemAdapter(this)

    // The day the last fetch asked for.
    private var requestedDate: LocalDate = LocalDate.now()

    /** Starts loading the predictions of the pin's station for date; without a tide URL nothing loads. */
    fun fetchTides(mapPin: MapPin, date: LocalDate, apiService: ApiClientFactory) {
        val url = config?.urls?.tidePredicition ?: return
        val api = apiService.createTideInterface(url.substringBeforeLast('/') + "/") ?: return
        requestedDate = date
        isLoading.value = true
        val stationCode = Ref.ObjectRef<Any?>()
        // The config's stations are named by their id, which the tide data request takes.
        stationCode.element = mapPin.stationCode ?: mapPin.id
        viewModelScope.launch(Dispatchers.IO) {
            loadTides(this@TidesPageViewModel, api, stationCode)
        }
    }

    /** One day of high and low tides from midnight of the requested date; a failure gives null. */
    suspend fun fetchTideData(api: TideDataApi, stationCode: String?): TideDataResponse? {
        val url = config?.urls?.tidePredicition ?: return null
        val begin = requestedDate.format(DateTimeFormatter.BASIC_ISO_DATE)
        return try {
            api.getTideData("$url?station=$stationCode&begin_date=$begin&range=24&interval=hilo")
        } catch (e: Exception) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("TidesPageViewModel", "Exception caught on getTideData(): ${e.message}")
            }
            null
        }
    }
}
