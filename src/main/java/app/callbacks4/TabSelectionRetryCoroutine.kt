/*
 * Repeats the same remote-key store for the tab item as tabSelectionCoroutine.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity

suspend fun tabSelectionRetryCoroutine(activity: MainActivity, tabItem: Any?) {
  MainActivity.storeRemoteKeys(activity, tabItem)
}
