/*
 * Syncs data, then starts observing the view models once that sync returns.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity

suspend fun initialSyncCoroutine(activity: MainActivity) {
  activity.dataSyncService.syncData()
  MainActivity.observeViewModels(activity)
}
