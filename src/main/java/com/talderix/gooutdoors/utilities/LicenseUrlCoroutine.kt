/*
 * Runs on the main thread to open the license login page. After preparing navigation, it copies
 * the headers into a HashMap and passes the URL, the headers, a computed flag, the base path and
 * the inverse of isBrowser to c_2.o. It then hands the result to changeFragment.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope

class LicenseUrlCoroutine(
    private val activity: MainActivity,
    private val url: String,
    private val headers: Map<String?, String?>,
    private val isBrowser: Boolean,
    private val MConnectBasePath: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.prepareNavigation()
        val h = HashMap(headers)
        var condition = false
        val current_url = activity.getString(R.string.current_url)

        // condition becomes true only when the current_url string resource is non-empty and
        // isBrowser is set; if either is missing it stays false.
        if (current_url.isNotEmpty()) {
            if (isBrowser) {
                condition = true
            }
        }

        activity.changeFragment(
            c_2.o(url, h, condition, MConnectBasePath, !isBrowser)
        )
    }
}
