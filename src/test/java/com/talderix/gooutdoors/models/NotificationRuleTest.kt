/*
 * Drives NotificationRule's dialog through a real AlertDialog on a bare Activity. applyRule
 * decides by rule type whether the notice applies. In the dialog, the negative button closes it
 * without running the callback and the positive button runs the callback. The neutral button opens
 * the url of the page named by redirect and does not run the callback.
 */
package com.talderix.gooutdoors.models

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.ext.realmListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowAlertDialog

/** The notice shown before a tab, tile or list item opens (a plain Application keeps Realm out). */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class NotificationRuleTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Clicks a button of the newest dialog, then runs the main looper so that queued work from the
     * click finishes before any assertion.
     */
    private fun tap(button: Int) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun continuingOpensTheItemAndCancellingLeavesItClosed() {
        // The type is "Always", and no redirect is given.
        val rule = NotificationRule("Always", "Tide predictions", "Check local conditions.", "Continue", "Cancel")
        // An "Always" rule applies whatever the data manager holds.
        assertTrue(rule.applyRule(AppDataManager(activity)))
        var opened = 0
        rule.showDialog(activity, null) { opened++ }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // With no redirect, the neutral button is hidden.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        // Cancel closes the dialog without running the callback, so the count stays at 0.
        tap(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, opened)
        // A new dialog is needed because the first one closed; Continue then runs the callback
        // once.
        rule.showDialog(activity, null) { opened++ }
        tap(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, opened)
    }

    @Test
    fun aRuleOfUnknownTypeNeverApplies() {
        // Both an unrecognised type and a rule with no type return false.
        assertFalse(NotificationRule("Sometimes").applyRule(AppDataManager(activity)))
        assertFalse(NotificationRule().applyRule(AppDataManager(activity)))
    }

    @Test
    fun theRedirectOpensTheUrlOfTheNamedPageInsteadOfTheItem() {
        val config = Config().apply {
            // The redirect is looked up among these pages by name, in the config passed to
            // showDialog.
            pages = realmListOf(Page("Store", "Store").apply { url = "https://store.example.gov/licenses" })
        }
        var opened = 0
        NotificationRule("Always", "Licence needed", "Buy a licence first.", redirectButtonText = "Buy", redirect = "Store")
            .showDialog(activity, config) { opened++ }
        // The neutral button carries redirectButtonText and acts as the redirect.
        tap(DialogInterface.BUTTON_NEUTRAL)
        // Takes the intent the activity started, which must be a view intent for the page's url.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://store.example.gov/licenses", started.dataString)
        // Following the redirect does not run the item's callback.
        assertEquals(0, opened)
    }
}
