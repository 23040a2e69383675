/*
 * Runs one of many unrelated callbacks chosen by selector, each casting the captured target and
 * payload to the types its screen needs and the invocation argument to the value it reacts to. A
 * mismatch between selector and captured objects shows up as a ClassCastException when the
 * callback runs, not when it is built. Most branches return Unit; selector 1 returns a Boolean and
 * selector 5 returns whatever setLastSyncDateAndTestMode returns. Selectors 6, 7, 14 and any
 * unlisted number fall into the final branch, which fills a harvest save request.
 */
package app.callbacks2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Pair
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.FilterBinding
import kotlinx.coroutines.launch
import app.customerprofile.LicenseListFragment
import app.customerprofile.LicenseViewFragment
import app.exceptions.UnexpectedBranchException
import app.harvest.FormFragment
import app.harvest2.HarvestFilterFragment
import app.harvest2.HunterReportingFragment
import app.harvest2.SubmissionStatus
import app.search.SearchMatch
import app.session.SessionHolder
import session.customerIdPageArg
import app.ui2.HuntingRegulationsFragment
import app.ui2.ListViewFragment
import app.ui2.PagerScrollRunnable
import app.ui2.PdfViewerFragment
import app.ui2.RegulationsFragment
import app.ui2.resumeformloader
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CompositeQuestion
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.ListItem
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.AlarmReceiver
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.toRealmList
import java.io.File
import java.util.Calendar

/**
 * Callback shared by several screens: [selector] picks the callback,
 * [target] and [payload] are the values it captured.
 */
class CallbackDispatcher(
    val selector: Int,
    val target: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> {
            val address = value as String
            val target = target as CompositeQuestionAdapter
            val currentQuestion = payload as CompositeQuestion
            // Same answer write as AddressCallback2, but without updating a shared holder.
            target.formAnswer.answers[currentQuestion.questionNumber] = address
            Unit
        }

        1 -> {
            val question = value as FormQuestion
            val fragment = payload as FormFragment
            val currentPage = target as Page?
            val shouldSkip = currentPage?.parameters?.hideAliasesWhenUserSynced?.contains(question.alias.toString()) == true
            // True only when the page lists this question's alias in hideAliasesWhenUserSynced; a
            // null page, parameters or list gives false. A skipped question's id goes into
            // pendingItems and the answers depending on it are cleared.
            if (shouldSkip) {
                fragment.pendingItems.add(question.id)
                fragment.formViewModel.clearDependentAnswers(question)
                true
            } else false
        }

        2 -> {
            val request = value as SaveHarvestRecordRequest
            val formInfo = target as FormInformation?
            val formState = payload as HarvestFormState
            // The request gets newFormResponse only when form info, a stored response and a
            // converted dictionary all exist; any missing piece leaves the request untouched.
            if (formInfo != null) {
                val response = formState.formResponse
                if (response != null) {
                    val dictionary = AppUtils.toRealmAnswerDictionary(response, formInfo)
                    if (dictionary != null) {
                        request.newFormResponse = dictionary
                    }
                }
            }
            Unit
        }

        3 -> {
            val options = value as List<*>
            val fragment = target as HarvestFilterFragment
            val binding = payload as FilterBinding
            // The filter's ordinal is shifted by one to pick a button: ordinal 2 gives 3 and
            // clicks optionThree, a null filter gives -1 and clicks nothing, and ordinal 4 or
            // above gives 5 or more and throws.
            when (fragment.viewModel.notchFilter.value?.ordinal?.plus(1) ?: -1) {
                2 -> binding.optionTwo.callOnClick()
                3 -> binding.optionThree.callOnClick()
                4 -> binding.optionFour.callOnClick()
                1 -> binding.optionOne.callOnClick()
                -1 -> {}
                else -> throw UnexpectedBranchException(0)
            }
            Unit
        }

        4 -> {
            val loadState = value as ServiceStatus?
            val activity = target as MainActivity
            val context = payload as HunterReportingFragment
            // A finished load, with or without errors, hides loading and publishes the cached
            // tags. Any other state, including null, starts a fresh load.
            when (loadState) {
                ServiceStatus.Complete, ServiceStatus.CompleteWithError -> {
                    activity.hideLoading()
                    val model = context.viewModel
                    // Tags are refreshed before status becomes Available, so code reacting to that
                    // status reads the new list.
                    model.customerHarvestTags = model.dataManager.getCustomerHarvestTags()
                    model.status.value = SubmissionStatus.Available
                }
                else -> activity.startDataLoad()
            }
            Unit
        }

        // Arguments are passed in target, payload, value order.
        5 -> AppDataManager.setLastSyncDateAndTestMode(target as String, payload as AppDataManager, value as Customer)
        8 -> {
            val selection = value as Pair<Page?, Fragment>?
            val activity = target as MainActivity
            val context = payload as HuntingRegulationsFragment
            // A null selection does nothing; otherwise the activity navigates to the chosen
            // fragment and page, and only then is seasonEnd reset to null.
            if (selection != null) {
                val page = selection.first
                val fragment = selection.second
                activity.changeFragment(fragment, page, true)
                context.viewModel.seasonEnd.value = null
            }
            Unit
        }

        9 -> {
            val listItem = value as ListItem?
            val fragment = target as ListViewFragment
            val activity = payload as MainActivity
            if (listItem != null) {
                // The loader runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment's lifecycle is destroyed before it finishes; a null item starts
                // nothing.
                fragment.lifecycleScope.launch(
                    block = { fragment.resumeformloader(listItem, activity) },
                )
            }
            Unit
        }

        10 -> {
            val selectedResult = value as SearchMatch
            val fragment = target as PdfViewerFragment
            val results = payload as List<*>
            val searchState = fragment.searchResults.value
            // indexOf gives -1 when the selected match is not in results; with no search state yet
            // the index is left alone, but searchQuery is still set.
            if (searchState != null) {
                searchState.index = results.indexOf(selectedResult)
            }
            fragment.searchQuery.value = selectedResult
            Unit
        }

        11 -> {
            val searchResult = value as SearchMatch?
            val fragment = target as PdfViewerFragment
            // A null result skips everything, including the payload cast.
            if (searchResult != null) {
                val resultsDisplay = payload as TextView
                val searchState = fragment.searchResults.value
                // Counter arguments are 1-based: index 0 of 5 results gives "1" and "5"; a missing
                // state or item list turns into the text "null".
                val text = fragment.getString(
                    R.string.text_search_count,
                    searchState?.let { it.index + 1 }.toString(),
                    fragment.searchResults.value?.items?.size.toString(),
                )
                resultsDisplay.text = text
                val binding = fragment.binding
                // When the pager shows another page, the scroll runnable is posted with third
                // argument 0; on the same page the item is set again and the runnable is posted
                // with 1. Posting defers the scroll until the pager's already queued work has run.
                if (binding.pdfViewPager.currentItem != searchResult.position) {
                    binding.pdfViewPager.post(PagerScrollRunnable(binding.pdfViewPager, searchResult, 0))
                } else {
                    binding.pdfViewPager.setCurrentItem(searchResult.position)
                    binding.pdfViewPager.post(PagerScrollRunnable(binding.pdfViewPager, searchResult, 1))
                }
            }
            Unit
        }

        12 -> {
            val selectedIndex = value as Int?
            val activity = target as MainActivity
            val fragment = payload as RegulationsFragment
            if (selectedIndex != null) {
                val position = selectedIndex
                val viewModel = fragment.viewModelLazy.value as RegulationViewModel
                // Position 0 needs a network connection; other positions open without checking.
                // With no network at position 0 an error dialog is shown instead, and
                // regulationText is cleared after either branch.
                if (position != 0 || activity.isNetworkAvailable()) {
                    // Throws if regulationDocument holds null; the title is the list entry at the
                    // chosen position.
                    val title = viewModel.regulationDocument.value!![position]
                    val configuration = Page().apply {
                        name = "RegulationDetailPage"
                        pageClass = "RegulationDetailPage"
                        type = 2
                        this.title = title
                    }
                    // Only position 1 can open with isDownloaded true, and only when a file named
                    // by R.string.url_hms exists in the external cache directory; every other case
                    // passes false.
                    if (position == 1) {
                        val cacheDir = fragment.context?.externalCacheDir
                        if (File(cacheDir, fragment.getString(R.string.url_hms)).exists()) {
                            val bundle = Bundle()
                            bundle.putBoolean("isDownloaded", true)
                            val fragment2 = HuntingRegulationsFragment()
                            fragment2.arguments = bundle
                            activity.changePage(configuration, fragment2)
                        } else {
                            val bundle = Bundle()
                            bundle.putBoolean("isDownloaded", false)
                            val fragment2 = HuntingRegulationsFragment()
                            fragment2.arguments = bundle
                            activity.changePage(configuration, fragment2)
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("isDownloaded", false)
                        val fragment2 = HuntingRegulationsFragment()
                        fragment2.arguments = bundle
                        activity.changePage(configuration, fragment2)
                    }
                } else {
                    activity.showErrorDialog("Alert", "Online handbooks require internet connection", false)
                }
                (fragment.viewModelLazy.value as RegulationViewModel).regulationText.value = null
            }
            Unit
        }

        13 -> {
            val customer = value as Customer?
            val fragment = target as LicenseListFragment
            val activity = payload as MainActivity
            if (customer != null) {
                // A null customer does nothing. Otherwise loginState is cleared and the customer's
                // id is stored in the shared customerIdPageArg before any navigation.
                fragment.viewModel.loginState.value = null
                customerIdPageArg = customer.id
                val config = fragment.config
                // The first configured page whose pageClass matches the license settings' userPage
                // wins; with no config or no match, a LicenseViewFragment is opened with the
                // customer id in its arguments instead.
                val page = config?.pages?.firstOrNull {
                    it.pageClass == fragment.config.goOutdoorsLicenseSettings?.userPage
                }
                if (page != null) {
                    activity.changePage(page)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("customerId", customer.id)
                    val fragment2 = LicenseViewFragment()
                    fragment2.arguments = bundle
                    activity.changeFragment(fragment2, null, true)
                }
            }
            Unit
        }

        15 -> {
            val loadState = value as ServiceStatus?
            val holder = target as MainActivity
            val context = payload as SyncService
            if (loadState != null) {
                // Only the first ServiceStatus constant (ordinal 0, shifted to 1) acts; every
                // other state and null do nothing.
                when (loadState.ordinal + 1) {
                    1 -> {
                        val generalSettings = holder.config2.generalSettings
                        val message = generalSettings?.updates?.labels?.formUpdateErrorMessage
                        holder.showErrorDialog("Sync Error", message ?: "", false)
                        val syncAttempt = context.dataManager.getSyncAttempt()
                        // The attempt counter caps retries: stored values 0, 1 and 2 schedule an
                        // alarm and rise to 1, 2 and 3, after which only the dialog is shown.
                        if (syncAttempt < 3) {
                            context.dataManager.setSyncAttempt(syncAttempt + 1)
                            holder.alarmManager = holder.getSystemService("alarm") as AlarmManager
                            val intent = Intent(holder, AlarmReceiver::class.java)
                            intent.setData(holder.intent.data)
                            holder.alarmIntent = PendingIntent.getBroadcast(holder, 0, intent, 67108864)
                            val calendar = Calendar.getInstance()
                            // Despite its name, startMillis holds minutes since midnight: 14:30
                            // gives 870, and (2160 - 870) = 1290 minutes times 60000 ms is 21.5
                            // hours from now, landing at 12:00 the next day.
                            val startMillis = calendar.get(Calendar.HOUR_OF_DAY) * 60 +
                                calendar.get(Calendar.MINUTE)
                            // Retry at noon of the following day.
                            holder.alarmManager.set(
                                2,
                                SystemClock.elapsedRealtime() + (2160 - startMillis) * 60000,
                                holder.alarmIntent,
                            )
                        }
                    }
                }
            }
            Unit
        }

        else -> {
            val request = value as SaveHarvestRecordRequest
            val formState = payload as HarvestFormState
            val formConfiguration = target as GetFormConfigurationResponse?
            if (formConfiguration != null) {
                val formInfo = formConfiguration.formInformation
                if (formInfo != null) {
                    val response = formState.formResponse
                    if (response != null) {
                        val dictionary = AppUtils.toRealmAnswerDictionary(response, formInfo)
                        if (dictionary != null) {
                            request.newFormResponse = dictionary
                        }
                    }
                }
            }
            val errorIds = formState.errorQuestionIds
            // Error question ids are copied into the request as a realm list only when the state's
            // list is non-null; otherwise the request keeps its existing errorQuestionIds.
            if (errorIds != null) {
                val ids = errorIds.toRealmList()
                if (ids != null) {
                    request.errorQuestionIds = ids
                }
            }
            Unit
        }
    }
}
