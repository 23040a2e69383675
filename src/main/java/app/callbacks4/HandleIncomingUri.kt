/*
 * Passes an incoming URI straight to the activity's deep-link handling.
 */
package app.callbacks4

import android.net.Uri
import com.talderix.gooutdoors.MainActivity

suspend fun handleIncomingUri(activity: MainActivity, uri: Uri) {
    activity.handleDeepLink(uri)
}
