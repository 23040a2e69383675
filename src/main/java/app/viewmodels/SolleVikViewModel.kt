package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callbacks4.KeyDateAdapter
import com.talderix.gooutdoors.models.KeyDate
import com.talderix.gooutdoors.models.KeyDateItem
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.KeyDateService
import kotlinx.coroutines.launch

/**
 * The key dates page: the user's key-date preferences, the dates of the chosen categories (from
 * the server, kept in the local store) and the list showing them.
 */
class SolleVikViewModel(
    val settings: AppDataManager,
    private val keyDateService: KeyDateService
) : ViewModel() {
    val loading = MutableLiveData(false)
    val solleVik = MutableLiveData<List<KeyDateItem>>()
    val adapter = KeyDateAdapter()
    var keyDateSettings: KeyDatePreferences = settings.getKeyDatePreferences()

    // The categories and residency of the last fetch; a change of either fetches again.
    private var fetchedFor: Pair<List<Int>, Boolean>? = null

    /** True until the dates of the current preferences were fetched once in this view model. */
    val shouldFetch: Boolean
        get() = fetchedFor != (keyDateSettings.categories to keyDateSettings.isResident)

    /** Shows fetched dates and stores them locally; an empty list changes nothing. */
    fun updateSolleVik(items: List<KeyDateItem>) {
        if (items.isEmpty()) return
        solleVik.value = items
        viewModelScope.launch { settings.saveKeyDateData(items) }
    }

    suspend fun fetchSolleVik(categories: List<Int>, resident: Boolean) {
        try {
            val dates = keyDateService.getSolleVik(categories, resident)
            fetchedFor = categories to resident
            updateSolleVik(dates.map { it.toItem() })
        } finally {
            loading.value = false
        }
    }

    private fun KeyDate.toItem(): KeyDateItem = KeyDateItem().also {
        val application = !applicationStartDate.isNullOrEmpty()
        it.date = if (application) "$applicationStartDate - ${applicationEndDate.orEmpty()}" else seasonStartDate
        it.seasonType = if (application) "Application" else "Season"
        it.displayName = title
        it.type = description
    }

    class Factory(
        private val settings: AppDataManager,
        private val keyDateService: KeyDateService
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SolleVikViewModel(settings, keyDateService) as T
    }
}
