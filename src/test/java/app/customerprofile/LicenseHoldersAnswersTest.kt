/*
 * Checks two messages the user sees: the offline answer of the Add a License Holder button and the
 * refusal of an empty rename in the licence view sheet. Both assertions read the most recent
 * AlertDialog Robolectric recorded, so each depends on the action just before it having shown a
 * new dialog.
 */
package app.customerprofile

import android.app.Application
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.CustomerAction
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The list's "Add a License Holder" and the licence view sheet's Rename answer the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseHoldersAnswersTest {

    @Test
    fun addingAHolderOfflineSaysItNeedsTheInternet() {
        // The activity is only built, not created, so no lifecycle step runs before the click.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // With the default network inactive, the click is expected to answer with the offline
        // message.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        MainClickListener(activity, 0).onClick(View(activity))
        assertEquals("Sorry, this feature requires an internet connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun renamingToNothingIsRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // Hilt's injection and context fix stay out: the sheet is given its context wrapper as injected.
        val sheet = CustomerViewBottomSheetFragment().apply {
            componentInjected = true
            // The sheet is given the activity wrapped for it as a fragment context, standing in
            // for what injection would set.
            componentManager = FragmentComponentManager.createContextWrapper(activity, this) as ViewComponentManager.FragmentContextWrapper
        }
        activity.supportFragmentManager.beginTransaction().add(sheet, "sheet").commitNow()
        // handleAction suspends, so runBlocking returns only once the rename action has run.
        runBlocking { sheet.handleAction(CustomerAction.RENAME) }
        // Idling the main looper runs what the action posted, so the rename dialog is up before
        // its button is pressed.
        ShadowLooper.idleMainLooper()
        // Pressing the positive button with no name entered brings up the refusal as a newer
        // dialog, which the next line reads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("You must enter a non-empty name to change the display name.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
