/*
 * Runs the launch flow and turns navigation mode off unless the current fragment is an update
 * notice whose mode is not MediumHigh. It then starts the initial sync in the background.
 */
package app.callbacks4

import androidx.lifecycle.lifecycleScope
import app.ui2.UpdateNoticeFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Priority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun postLoadUiCoroutine(activity: MainActivity) {
  MainActivity.runLaunchFlow(activity)
  if (activity.currentFragment is UpdateNoticeFragment) {
    if ((activity.currentFragment as? UpdateNoticeFragment)?.mode == Priority.MediumHigh) {
      activity.setNavigationMode(false)
    }
  } else {
    activity.setNavigationMode(false)
  }
  activity.lifecycleScope.launch { initialSyncCoroutine(activity) }
  // A load or pause flagged earlier is handled here: with a config present, the internet-on or
  // internet-off callback is launched, and either way the flag ends up false.
  if (activity.isLoaded) {
    if (activity.appConfig == null) {
      activity.isLoaded = true
    } else {
      activity.lifecycleScope.launch { onInternetOnTask(activity) }
    }
    activity.isLoaded = false
  }
  if (activity.isPaused) {
    if (activity.appConfig == null) {
      activity.isPaused = true
    } else {
      activity.lifecycleScope.launch(Dispatchers.Main) { callbackToHandleInternetOff(activity) }
    }
    activity.isPaused = false
  }
}
