/*
 * Reacts to observed values by action code, casting each value to the type that code expects.
 * Codes cover the loading indicator, tab navigation, sync result dialogs, resuming harvest
 * submissions, the primary user flag, the test-mode banner, incoming links and migrating a saved
 * harvest request. Codes 2 and 3 cooperate through activity.currentDialog: a report-sent dialog
 * shown by 2 makes 3 wait for that dialog's dismissal before resuming submissions. Codes 2 and 6
 * clear the shared value they consume after handling it, and code 3 clears APIWorker.z when it
 * resumes nothing.
 */
package app.ui2

import app.callbacks4.DialogDismissListener
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.utilities.fragmentList
import com.talderix.gooutdoors.workers.APIWorker
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainActivityObserver(val activity: MainActivity,val action: Int): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val isLoaded: Boolean = p1 as Boolean
                if (isLoaded)
                    activity.startDataLoad()
                else
                    activity.stopDataLoad()

            }

            1 -> {
                val index = p1 as Int
                // Off the tab screen, the back stack is popped down to the first HomeTabsFragment,
                // keeping it (flag 0), before the page is selected; if none is on the stack,
                // nothing happens.
                if (activity.currentFragment !is HomeTabsFragment) {
                    val tabFragment =
                        activity.supportFragmentManager.fragmentList.firstOrNull { it is HomeTabsFragment }
                    if (tabFragment != null) {
                        activity.supportFragmentManager.popBackStackImmediate(tabFragment.tag, 0)
                        activity.homeFragment.selectPage(index, true)
                    }
                } else
                    activity.homeFragment.selectPage(index, false)
            }
            2 -> {
                val message = p1 as String?
                if (message != null && message.isNotEmpty()) {

                    // When the activity is busy, the configured feedback confirmation is shown
                    // instead of the received text, and isBusy is cleared.
                    if (activity.isBusy) {

                        activity.showErrorDialog(
                            "Feedback Received",
                            activity.appConfig.config?.generalSettings?.feedbackSettings?.confirmationMessage.toString(),
                            false
                        )

                        activity.isBusy = false

                    } else {
                        // The dialog is kept in currentDialog so action 3 can wait for its
                        // dismissal. A null configured message is treated as empty, giving
                        // just the message.
                        activity.currentDialog = activity.showErrorDialog(
                            "Offline Harvest Report Sent",
                            activity.appConfig.config?.goOutdoorsGameCheckSettings?.offlineReportSentMessage.orEmpty() + message,
                            false
                        )
                    }

                    // Reset after either dialog; the null that follows is skipped by the check
                    // above.
                    APIWorker.y.value = null
                }
            }
            3 -> {
            val uuidList = p1 as List<*>?
            if (uuidList != null && uuidList.isNotEmpty()) {

                // With report posting disabled, the list is dropped and nothing resumes.
                if (activity.config2.goOutdoorsGameCheckSettings?.postReport?.enabled != true) {
                    APIWorker.z.value = null
                    return
                }


                // A dialog still open from code 2 delays resuming until it is dismissed.
                if (activity.currentDialog != null)
                    activity.currentDialog!!.setOnDismissListener(DialogDismissListener(activity, uuidList))
                else
                    activity.resumeHarvestSubmissions(uuidList)
            }
                else
                    APIWorker.z.value = null
        }
            4 -> {
                val isPrimary = p1 as Boolean?
                if (isPrimary == true) {
                    // Resets the primary-user flag and refreshes the list only for a true value.
                    activity.dataManager.primaryUserSet.value = false
                    activity.refreshRecyclerAdapter()
                }
            }
            5 -> {
                val environment = p1 as AppEnvironment?

                if (environment != null && activity.subtitleText != null)
                    activity.subtitleText?.text = environment.testModeBannerText



            }
            6 -> {
            val uri = p1 as Uri?
                if (uri != null){
                    // The uri is handled in a coroutine, while sharedUri is cleared right away so
                    // the same link isn't handled again.
                    activity.lifecycleScope.launch {
                        activity.incomingUri = uri

                        activity.handleIncomingUri(uri)

                    }
                    MainApplication.instance.sharedUri.value = null
                }
        }
            else -> {
                // Any other code migrates the old-format form response in a saved harvest request
                // to the new format using the data manager.
                val responseRequest = p1 as SaveHarvestRecordRequest
                responseRequest.migrateOldFormResponseToNewFormResponse(activity.dataManager)
            }
        }

    }
}
