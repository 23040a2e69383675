/*
 * Turns one dialog button click into an app action chosen by an integer code, so one listener
 * class can serve many dialogs across activities and fragments. The constructor fixes actionId,
 * owner and argument, and onClick casts owner and argument to the types its branch expects before
 * calling into that rule, activity or fragment. Codes 0 to 11 each have a branch, and any other
 * code runs the popup branch at the end. Several branches launch coroutines on the owner's
 * lifecycle scope and return without waiting for them.
 */
package com.talderix.gooutdoors.models

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callbacks4.ActivityScopeLaunchCoroutine
import app.callbacks4.CustomerSyncCoroutine
import checkin.addGroupCustomerTask
import app.checkin.GroupWMACheckInFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.modules.arcGIS.maps.fragment.PopUpFragment
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.checkin.CustomerRecord
import app.harvest.HarvestFormFragment
import io.realm.kotlin.types.RealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.offline.GoSdMapFragment
import app.offline.PortalItemsFragment
import app.ui2.OnboardingFragment
import popup.popUpDialogTask
import ui.DispatchingRunnable
import app.customer.customerSyncTask
import app.customer.WebPageFragment
import java.util.Calendar

/**
 * owner and argument are untyped, and each actionId needs one specific pair. For example, 1 needs
 * a SaveWmaEventResponse or null as owner and a MainActivity as argument. A wrong pair throws
 * ClassCastException only when the button is pressed.
 */
class DialogClickListener(
    val actionId: Int,
    val owner: Any?,
    val argument: Any?
) : DialogInterface.OnClickListener {
    /**
     * The suppression covers the casts to function and list types, whose element types cannot be
     * checked at run time. The which index is passed on only in action 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionId) {
            0 -> {
                // The argument is passed through as a no-argument callback, together with the
                // dialog and the button index.
                NotificationRule.onConfirmClicked(owner as NotificationRule, argument as () -> Unit, dialog, which)
            }
            1 -> {
                val mainActivity = argument as MainActivity
                val responseData = owner as SaveWmaEventResponse?
                when (responseData?.errorCode) {
                    WmaEventErrorCode.INVALID_CHECK_IN_DATE -> {
                        dialog.dismiss()
                        // Searches the activity's current fragments for the harvest form. If none
                        // is showing, or it has no form fragment, nothing happens after the
                        // dismiss.
                        mainActivity.supportFragmentManager.fragments
                            .firstOrNull { it is HarvestFormFragment }
                            ?.let { fragment -> (fragment as? HarvestFormFragment)?.formFragment }
                            ?.let { formFragment ->
                                val questions = formFragment.formViewModel.formQuestions.value
                                questions
                                    ?.find { it.alias == "Event / Sign In Check In Date" }
                                    ?.let { question ->
                                        val questionId = question.id.toInt()
                                        val questionsList = formFragment.formViewModel.formQuestions.value
                                            ?: return@let
                                        // Linear search for the question's position in the list.
                                        // For example, ids [4, 9, 12] with questionId 12 give
                                        // indexToScrollTo 2. If the id is not found, the value
                                        // stays -1.
                                        var indexToScrollTo = -1
                                        var position = 0
                                        for (item in questionsList) {
                                            if (item.id == questionId.toLong()) {
                                                indexToScrollTo = position
                                                break
                                            }
                                            position++
                                        }
                                        // scroll to the check-in date question
                                        formFragment.binding.recyclerView1.apply {
                                            scrollToPosition(indexToScrollTo)
                                            // post queues the runnable on the UI thread, so it
                                            // runs after this click handler has returned.
                                            post(DispatchingRunnable(indexToScrollTo, 2, this))
                                        }
                                    }
                            }
                    }
                    else -> mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
            2 -> {
                val fragment = owner as OnboardingFragment
                val activity = argument as FragmentActivity
                // When previousPage is null, the analytics value is the literal text "previous
                // page" and the user leaves through back navigation.
                AppUtils.logAnalyticsEvent(
                    "user_skipped_onboarding",
                    Pair("page", fragment.previousPage ?: "previous page")
                )
                val previousPage = fragment.previousPage
                if (previousPage != null) {
                    fragment.navigateToPage(previousPage)
                } else {
                    (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
                }
            }
            3 -> {
                val webpageFragment = owner as WebPageFragment
                val customer = argument as Customer
                // The customer is stored on both the fragment and the license service before the
                // biometric dialog opens.
                webpageFragment.customer = customer
                webpageFragment.licenseService.setBiometricCustomer(customer)
                webpageFragment.licenseService.displayBiometricDialog(null, "", webpageFragment)
            }
            4 -> {
                val webpageFragment = owner as WebPageFragment
                // May be null. It is passed to customerSyncTask unchanged.
                val id = argument as Int?
                webpageFragment.lifecycleScope.launch {
                    webpageFragment.customerSyncTask(id)
                }
            }
            5 -> {
                val fragment = owner as GroupWMACheckInFragment
                val customer = argument as CustomerRecord
                fragment.lifecycleScope.launch {
                    addGroupCustomerTask(fragment, customer)
                }
                // Logged right after launch, without waiting for addGroupCustomerTask to finish.
                // The last name, date of birth and number are encrypted.
                AppUtils.logAnalyticsEvent(
                    "user_wma_group_lookup",
                    Pair("lastname", fragment.encryptionService.encryptCid(customer.lastName)),
                    Pair("dob", fragment.encryptionService.encryptCid(customer.dateOfBirth)),
                    Pair("number", fragment.encryptionService.encryptCid(customer.number)),
                    Pair("success", "success")
                )
                dialog.dismiss()
            }
            6 -> {
                val activity = owner as MainActivity
                val ids = argument as List<*>
                // The list is cast to ArrayList for CustomerSyncCoroutine, so the caller must pass
                // an ArrayList. The sync runs on the main dispatcher in the activity's scope.
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = CustomerSyncCoroutine(activity, ids as ArrayList<*>, null) as suspend CoroutineScope.() -> Unit
                )
            }
            7 -> {
                val context = owner as EditText
                val activity = argument as MainActivity
                // The log line is written only when the application object exists and its data
                // manager allows logging.
                if (MainApplication.isInitialized()) {
                    val application = MainApplication.instance
                    if (AppDataManager(application).shouldLogData()) {
                        Log.i("MainActivity", "Attempting to switch to test mode")
                    }
                }
                val input = context.text.toString()
                // Builds the expected code from today's date: (month index + 1) × 2, then day of
                // month × 2, each padded to two digits. For example, on 7 March get(2) is 2,
                // giving 6 and then "06". get(5) is 7, giving "14". The code is "0614".
                Calendar.getInstance().run {
                    val month: String = ((get(2) + 1) * 2).toString()
                    val month2 = if (month.length != 2) "0$month" else month
                    val dayOfMonth: String = (get(5) * 2).toString()
                    val dayOfMonth2 = if (dayOfMonth.length != 2) "0$dayOfMonth" else dayOfMonth
                    "$month2$dayOfMonth2"
                }.let { value ->
                    if (input == value) {
                        activity.run {
                            // A match flips the current test mode. runBlocking holds the calling
                            // UI thread until ActivityScopeLaunchCoroutine returns.
                            val newSetting = !dataManager.isTestMode()
                            runBlocking(block = ActivityScopeLaunchCoroutine(null, activity, newSetting) as suspend CoroutineScope.() -> Any?)
                        }
                    }
                }
            }
            8 -> {
                val index = argument as Int
                val fragment = owner as PortalItemsFragment
                // The dialog is cancelled before the delete, so it closes even when the lookup
                // below fails.
                dialog.cancel()
                try {
                    // A null category list or a null item does nothing. An index outside the list
                    // throws here, and that or any exception from the delete is recorded in
                    // Crashlytics and not rethrown.
                    fragment.viewModel.categories
                        .value
                        ?.let { items ->
                            items[index]?.let { item ->
                                fragment.deleteCachedFile(item)
                            }
                        }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            9 -> {
                val categoriesFragment = owner as GoSdMapFragment
                val activity = argument as MainActivity
                val categories: RealmList<MapCategories>? =
                    categoriesFragment.config.goOutdoorsGISMapSettings?.mapCategories
                categories?.let { mapCategories ->
                    mapCategories.find { item -> item.id.equals("download", true) }
                        ?.let { mapCategory ->
                            val indexOf = mapCategories.indexOf(mapCategory)
                            val strId: String = mapCategory.id
                            // The new fragment gets the category's list position and its id as
                            // title. The Page record describes the same screen for changeFragment.
                            val portalItemsFragment: Fragment =
                                PortalItemsFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("position", indexOf)
                                        putString("title", strId)
                                    }
                                }
                            val page =
                                Page().apply {
                                    name = "GoSdPortalItems"
                                    title = mapCategory.id
                                    pageClass = "GoSdPortalItems"
                                    type = 2
                                }
                            activity.changeFragment(portalItemsFragment, page, true)
                        }
                }
            }
            10 -> {
                val fragment = owner as PopUpFragment
                val deepLink = argument as String
                // A plain-text share intent that carries the deep link as its text extra. The
                // chooser is shown with an empty title.
                val shareIntent = Intent().apply {
                    action = "android.intent.action.SEND"
                    putExtra("android.intent.extra.TEXT", deepLink)
                    type = "text/plain"
                }
                fragment.startActivity(Intent.createChooser(shareIntent, ""))
            }
            11 -> {
                val fragment = owner as PopUpFragment
                val deleteAction = argument as () -> Unit
                // Editing is switched off and the dialog closed before deleteAction runs, so the
                // callback sees the popup out of edit mode.
                fragment.popUpViewModel.isEditing.value = false
                dialog.dismiss()
                deleteAction()
            }
            else -> {
                // Reached for every actionId not handled above, so any unknown code is treated as
                // this popup action and its casts must hold.
                val fragment = owner as PopUpFragment
                val builder = argument as AlertDialog.Builder
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    popUpDialogTask(fragment, builder)
                }
                // Hidden and dismissed immediately. popUpDialogTask runs on IO and is not awaited.
                fragment.hidePopUp()
                dialog.dismiss()
            }
        }
    }
}
