package app.location

import kotlinx.coroutines.CoroutineScope

/** Loads the solar-lunar days of the view model's place and date (run on the IO dispatcher). */
class SolarLunarDataLoader(private val viewModel: SolarLunarViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadSolarLunarData()
    }
}
