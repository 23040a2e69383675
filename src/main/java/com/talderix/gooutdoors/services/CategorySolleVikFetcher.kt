/*
 * Fetches one category's key dates. The service URL is split at KEY_DATES_BREAK into a base URL,
 * with the break appended again, and a relative path, and the call goes through the Retrofit
 * interface built for that base. Any exception is sent to Crashlytics and gives null.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.KeyDate
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CategorySolleVikFetcher internal constructor(private val mService: KeyDateService, private val mCategoryId: Int, private val mIsResident: Boolean) {

    suspend fun fetch(): List<KeyDate>? {

        return try {
            // The configured URL is split into the base URL and the relative path
            val parts = mService.url?.split(KeyDateService.KEY_DATES_BREAK)
            val start = parts?.get(0) + KeyDateService.KEY_DATES_BREAK
            val path = parts?.get(1)

            // A null interface from the factory also makes the result null.
            mService.apiService.createSDInterface(start)?.getSolleVik(path, mCategoryId, mIsResident)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }
}
