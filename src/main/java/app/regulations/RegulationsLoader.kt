/*
 * Loads the regulations for a code into the view model's `seasonStart` list, then resets
 * `regulationsLoaded` to false. A null code clears the list without any request. Otherwise the
 * list fetched on the IO dispatcher replaces it, keeping only entries with `activeFlag` set. A
 * null fetch result also leaves the list null.
 */
package app.regulations

import com.talderix.gooutdoors.models.Regulation
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel
import com.talderix.gooutdoors.services.HuntingDataApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RegulationsLoader(
    private val viewModel: HuntingRegulationsViewModel,
    private val regulationCode: String?,
    private val service: HuntingDataApi
) {

    suspend fun run() {
        val regulationsMutableLiveData = viewModel.seasonStart
        val code = regulationCode
        
        if (code == null) {
            regulationsMutableLiveData.value = null
        } else {
            val fetchedRegulationsList = CoroutineScope(Dispatchers.IO).async {
                RegulationsFetcher(service, code).run()
            }.await() as List<Regulation>?

            val filteredRegulations = fetchedRegulationsList?.let { originalList ->
                originalList.filter { it.activeFlag }
            }

            regulationsMutableLiveData.value = filteredRegulations
        }
        
        val regulationsLoadedFlag = viewModel.regulationsLoaded
        regulationsLoadedFlag.value = false
    }
}
