package app.tides

import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel
import com.talderix.gooutdoors.services.TideDataApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

//Load the tide data for the station, publish it and clear the loading flag
suspend fun CoroutineScope.loadTides(
    viewModel: TidesPageViewModel,
    apiService: TideDataApi,
    stationCode: Ref.ObjectRef<Any?>
) {
    val tideData = viewModel.tideData
    // A station code that is not a String throws here.
    val response = viewModel.fetchTideData(apiService, stationCode.element as String?)

    tideData.postValue(response)

    // Skipped if the fetch throws, which leaves the loading flag set.
    viewModel.isLoading.postValue(false)
}
