/*
 * Delegates offline WMA submission handling to the activity's WMA service.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity

suspend fun callbackToHandleOfflineWMASubmit(activity: MainActivity) {
    val service = activity.wmaService
    service.handleOfflineWMASubmission(activity)
}
