/*
 * Entry point for loading key dates. apiService and dataManager must be set before any fetch,
 * because the fetchers read them along with the key-date URL from the online config.
 * Single-category fetches run as async jobs on the IO dispatcher, and getSolleVik gathers several
 * categories through SolleVikFetcher.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.KeyDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class KeyDateService {

    lateinit var apiService: ApiClientFactory
    lateinit var dataManager: AppDataManager

    /**
     * Resolved once on first read and then cached, so later config changes are not seen; it is
     * null when the config or its urls is missing.
     */
    val url: String? by lazy { config?.urls?.keyDateUrl }

    val config: Config?
        get() = dataManager.getConfigFromOnline().config

    fun getSolleVikOfCategoryAsync(categoryId: Int, isResident: Boolean) : Deferred<List<KeyDate>?> {
        // Each call creates a fresh scope that is not tied to the caller, so cancelling the caller
        // does not cancel this job.
        val scope = CoroutineScope(Dispatchers.IO)
        return scope.async {
            CategorySolleVikFetcher(this@KeyDateService, categoryId, isResident).fetch()
        }
    }

    suspend fun getSolleVik(categories: List<Int>, isResident: Boolean): List<KeyDate> {
        return withContext(Dispatchers.IO) {
            SolleVikFetcher(categories, this@KeyDateService, isResident).fetch()
        }
    }


    companion object {
        internal val KEY_DATES_BREAK = ".gov/"


    }
}
