/*
 * Stores remote keys for the given tab item through MainActivity.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity

suspend fun tabSelectionCoroutine(activity: MainActivity, tabItem: Any?) {
  MainActivity.storeRemoteKeys(activity, tabItem)
}
