/*
 * Closes the activity's loading dialog and does nothing else.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity

suspend fun dismissLoadingDialogCoroutine(activity: MainActivity) {
  activity.loadingDialog.dismiss()
}
