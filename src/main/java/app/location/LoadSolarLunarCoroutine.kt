package app.location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SolarLunarPageFragment.loadSolarLunarCoroutine() {
    val viewModel = viewModel

    // Loading finishes on the IO dispatcher before any UI update starts.
    withContext(Dispatchers.IO, SolarLunarDataLoader(viewModel))
    // UI updates run on the main thread once the data is loaded
    withContext(Dispatchers.Main) { applyLocationCoroutine() }

}
