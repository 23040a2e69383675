/*
 * Packs many unrelated callbacks into one callable class. The integer kind picks a branch, target
 * is cast to the object that branch works on, and arg is the value the callback receives.
 * Predicate kinds return a Boolean from membership, id or filter tests. Handler kinds react to a
 * delivered value, return Unit, and usually post null back to the LiveData that carried the value.
 * A kind without its own branch falls through to the onboarding branch at the end. Pairing a kind
 * with the wrong target or arg type fails at the cast with a ClassCastException.
 */
package app.callbacks

import android.content.ContentResolver
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.FilterType
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.GetHarvestRulesResponse
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.Hf
import com.talderix.gooutdoors.models.OnboardingRecord
import com.talderix.gooutdoors.models.OnboardingSequence
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.Pk
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.TabItem
import com.talderix.gooutdoors.models.Tile
import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.modules.birdTrails.activities.BirdTrialInfoActivity
import com.talderix.gooutdoors.modules.forms.DragLocationActivity
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.SelectedFilter
import com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.services.RealmManager
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.ConnectionStateMonitor
import com.talderix.gooutdoors.views.CustomerLookupView
import com.google.android.gms.maps.model.LatLng
import app.checkin.CustomerRecord
import app.customerprofile.CustomerViewBottomSheetFragment
import app.ui2.ContactFragment
import app.ui2.HomePageFragment
import app.ui2.ListPageFragment
import app.ui2.PdfSearchResultsSheet
import app.ui2.PdfViewerFragment
import app.ui2.SettingsFragment
import app.ui2.ListPageFragment as SocialMediaPageFragment
import app.exempt.report.HarvestReportFragment
import app.exempt.report.loadResumeSubmission
import app.exempt.report.showPrimaryUserWarning
import app.ui2.redirectTile
import tags.FilterItem
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.TypedRealmObject
import java.io.File
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.checkin.NotificationFragment
import app.regulations.DetailViewModel as SocialMediaPageViewModel
import app.search.SearchMatch as ResultType
import app.pages.SideMenuAdapter
import com.talderix.gooutdoors.MainApplication

/**
 * Single-argument callback that dispatches on [kind] to the handler belonging to [target].
 */
class ActionHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * The return type depends on the branch. Predicate kinds return Boolean, and handler kinds
     * return Unit, including kinds 21 and 28, whose last expression is an assignment or setText.
     */
    override fun invoke(arg:Any?): Any? {
        when (kind) {
            0 -> {
                (target as BirdTrialFragment).run {
                    // A null Pk leaves run before the selection is cleared or any screen is
                    // opened.
                    val pk = arg as Pk? ?: return@run
                    val vm = getVm()
                    vm.selectedDetail.postValue(null)
                    // The info activity reads these static fields, so both must be set before
                    // startActivity. If birdTrialDetail is null, selectedSpot is still set but no
                    // activity starts.
                    BirdTrialInfoActivity.selectedSpot = pk
                    val se = vm.birdTrialDetail ?: return@run
                    BirdTrialInfoActivity.selectedBd = se
                    val mainActivity = activity as MainActivity
                    startActivity(Intent(mainActivity, BirdTrialInfoActivity::class.java))
                }
                return Unit
            }
            1 -> {
                (target as DragLocationActivity).run {
                    (arg as Location?)?.let {
                        val latitude = it.latitude

                        val longitude = it.longitude
                        this.lat = latitude
                        this.long = longitude
                        val latLngValue = LatLng(latitude, longitude)
                        this.lat = latLngValue.latitude
                        this.long = latLngValue.longitude
                        // The lookup runs in lifecycleScope, so it is cancelled with the activity.
                        // It reads the lat and long fields as they are when the coroutine runs.
                        lifecycleScope.launch {
                            val address = fetchLocationName(LatLng(lat, long))
                            binding.address.setText(address)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val customer = arg as Customer
                val current = target as Set<*>
                // Checks whether the customer's id is in the target set, which holds ids rather
                // than Customer objects.
                return current.contains(customer.id)
            }

            6 -> {
                val item = arg as CodeTableValue
                // A null target becomes the string "null", so it only matches a valueId that is
                // literally "null".
                return item.valueId == (target as Int?).toString()
            }
            8 -> {
                val current = target as SaveHarvestRecordRequest
                return GetHarvestRulesResponse.checkAgainstHarvestTagRequest(current, arg as HarvestTag)
            }
            9 -> {
                val token = target as Token
                val it = arg as Customer
                return AppDataManager.isValidTokenCustomer(token, it)
            }
            26 -> {
                val other = arg as CustomerRecord
                // Records are compared by id alone, so two different instances with the same id
                // count as equal.
                return other.id == (target as CustomerRecord).id
            }
            11 -> {
                val isConnected = arg as Boolean
                (target as ConnectionStateMonitor).run {
                    if (isConnected) {
                        // Logging happens only after the application instance exists and the data
                        // manager allows it.
                        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()
                        ) Log.i(
                            "ConnectionStateMonitor",
                            "Internet Connection Found"
                        )

                        val activity = connection as MainActivity
                        // If the activity has no binding yet, only the registerBack flag is set
                        // and no work is launched. Otherwise onTaskRemoved runs in the activity's
                        // scope.
                        if (activity.binding == null) {
                            activity.registerBack = true

                        } else activity.lifecycleScope.launch { activity.onTaskRemoved() }
                    } else {

                        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()
                        ) Log.i(
                            "ConnectionStateMonitor",
                            "Internet Connection is Lost"
                        )

                        val activity = connection as MainActivity
                        if (activity.binding == null) {
                            // Mirrors the connected case: without a binding, only unregisterBack
                            // is set. Otherwise unAvailable runs on the main dispatcher.
                            activity.unregisterBack = true
                        } else activity.lifecycleScope.launch(Dispatchers.Main) { activity.unAvailable() }
                    }
                }
                return Unit
            }
            12 -> {
                val filterItem = arg as FilterItem
                return (target as SelectedFilter).run {
                // Returns true when the item does not match the filter. For example, a TagYear
                // filter of "2023" and an item year of 2022 give "2022" != "2023", which is true.
                // A filter value of "0" or a null item year gives false, and so does any other
                // filter type.
                when (this.filterType) {
                    FilterType.TagYear -> {
                        if (this.filterValue != "0" && filterItem.licenseYearValue != null) {
                            return filterItem.licenseYearValue?.toString() != this.filterValue
                        }
                        return false
                    }

                    FilterType.SpeciesType -> {
                        // speciesTypeValue is compared as a string, so a null value becomes
                        // "null".
                        return filterItem.speciesTypeValue.toString() != this.filterValue
                    }

                    else -> return false
                }
            }}

            27->{
                val isOnline =arg as Boolean
                (target as NotificationFragment).activity.let{
                    // Same online and offline reactions as kind 11, but without the binding check
                    // or the logging.
                    if (isOnline) {
                        (it as MainActivity).run { lifecycleScope.launch { onTaskRemoved() } }
                    } else {
                        (it as MainActivity).run { lifecycleScope.launch(Dispatchers.Main) { unAvailable() } }
                    }
                }
                return Unit
            }

            21->{
                val it = target as EditText
                // Trims the field's text and writes it into the customer's displayName. The
                // assignment makes the result Unit.
                return (arg as Customer).let{ cus ->
                    cus.displayName = it.text.toString().trim()
                }
            }

            7 -> {
                val item = arg as TabItem
                return (target as SideMenuAdapter).run {
                    configService.run {
                        val visibilityRule = item.visibilityRule
                        // formIsValid is also called when no rule is set, with a null formID. An
                        // empty rule skips the check.
                        if (visibilityRule == null || !visibilityRule.isEmpty()) {
                            if (!formIsValid(item.visibilityRule?.parameters?.formID)) return false
                        }
                        // Looks up the page named "UserFeedback" in the online configuration, if
                        // that configuration has one.
                        val feedbackPage = getConfigFromOnline().config?.pages?.firstOrNull { it.name == "UserFeedback" }
                        // The predicate is true only when there is no primary user, the feedback
                        // page requires a user, and this item is that page. Every other path
                        // yields false.
                        if (getPrimaryUser() == null) {
                            val userNeeded = feedbackPage?.parameters?.userNeeded == true
                            if (userNeeded) {
                                return item.page == "UserFeedback"
                            }
                        }
                        false
                    }
                }
            }
            10->{
                val realm= arg as MutableRealm
                val latest= target as TypedRealmObject

                return RealmManager.equalsRealmObject(latest,realm)

            }

            4 -> {
                // A null response ends the handler with Unit.
                val response = arg as GetFormConfigurationResponse? ?: return Unit
                (target as HarvestReportFragment).run {
                response.formInformation?.formType?.formID?.let { formId ->
                    val formIdValue = formId.toInt()
                    // The event logs response.formId, while eligibility below uses the numeric ID
                    // taken from the form type.
                    AppUtils.logAnalyticsEvent("harvest_report_tapped", Pair("formId", response.formId))

                        // Forms that do not require linked licenses are always eligible
                        val eligible = viewModel.run {
                            // A form type that is not found locally is handled like one that
                            // requires linked licenses.
                            val formType = dataManager.getGameCheckFormsById(formIdValue)?.formInformation?.formType
                            if (formType == null || formType.requireLinkedLicensesToReportHarvest) {
                                // Linked form IDs are keyed by the primary user's id. With no
                                // entry, or no primary user, eligible is false.
                                val licensedForms =
                                    (linkedLicenseFormIds.value as Map<*, *>)[dataManager.getPrimaryUser()?.id] as List<*>?
                                licensedForms?.contains(formIdValue) ?: false
                            } else true
                        }
                        if (eligible) {
                            loadResumeSubmission(response)
                            // Both branches clear primaryUserWarning, so each posted response is
                            // acted on once.
                            viewModel.primaryUserWarning.postValue(null)
                        } else {
                            lifecycleScope.launch {
                                showPrimaryUserWarning(response)
                            }
                            // Handled once: coming back to the page (after the form) does not warn again.
                            viewModel.primaryUserWarning.postValue(null)
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val question = arg as FormQuestion
                return (target as FormQuestion).run {
                    // This return leaves invoke directly. Questions are equal when their ids are
                    // equal.
                    return question.id == id
                }
            }

            13 -> {
                val tile = arg as Tile?
                (target as HomePageFragment).run {
                tile?.let {
                    lifecycleScope.launch { redirectTile(it) }
                    // The view model comes from this fragment's own provider. Clearing
                    // selectedTile after launching the redirect stops the tile from being handled
                    // again.
                    ViewModelProvider(this)[HomePageViewModel::class.java].selectedTile.postValue(null)
                }}
                return Unit
            }

            5 -> {
                val tag = arg as HarvestTag
                return (target as ENotchPageViewModel).run {
                val config = this.config
                val licenseFilter = config?.goOutdoorsGameCheckSettings?.licenseTypeTagsOnly
                // True means the tag is filtered out. Take tagsOnly [3] and exclusion [5]: type 3
                // gives false, type 4 gives true, and type 5 gives true because it is not in
                // tagsOnly. With an empty tagsOnly list, only the exclusion list decides.
                return@run if (licenseFilter.isNullOrEmpty() || (config?.goOutdoorsGameCheckSettings?.licenseTypeTagsOnly?.contains(
                        tag.licenseTypeId) == true)
                ) (config?.goOutdoorsGameCheckSettings?.licenseTypeTagExclusion?.contains(tag.licenseTypeId) == true) else true
            }}

            14 -> {
                (target as ListPageFragment).run {
                // The whole list is redrawn, with no per-item change notifications.
                binding.recyclerView3.adapter?.notifyDataSetChanged()
            }
                return Unit
            }

            28->{
                val it = arg as LocalDate
                return (target as CustomerLookupView).run {
                // Splits the date into day, month as 1 to 12 from monthValue, and year.
                binding.dateOfBirthGroup.dayInput.setText(it.dayOfMonth.toString())
                binding.dateOfBirthGroup.monthInput.setText(it.monthValue.toString())
                binding.dateOfBirthGroup.yearInput.setText(it.year.toString())
            }}

            18 -> {
                val it = arg as Page?
                (target as SocialMediaPageFragment).run {
                // A null page is ignored. Otherwise the activity opens the page, and selectedPage
                // is then cleared.
                if (it != null) {
                    val message = "onActivityCreated: " + it.url
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.d("SocialMediaPageFragment", message)
                    }
                    (activity as MainActivity).openPage(it)
                    ViewModelProvider(this)[SocialMediaPageViewModel::class.java].selectedPage.postValue(null)
                }
            }
                return Unit
            }

            15 -> {
                val it = arg as ResultType?
                (target as PdfSearchResultsSheet).run {
                // The non-null assertion makes a null result throw before the sheet is dismissed.
                onItemSelected(it!!)
                this.dismiss()
            }
                return Unit
            }

            19->{
                val it = arg as ServiceStatus?
                (target as SettingsFragment).run {
                    // Only a Complete status triggers onLoadCompleted. Every other status, and
                    // null, does nothing.
                    when(it){

                        ServiceStatus.Complete -> {
                            onLoadCompleted()
                        }
                        else -> {}
                    }
                }
                return Unit
            }

            16 -> {
                arg as View
                (target as PdfViewerFragment).run {

            // A remote PDF uses the downloaded tempFile and a local one uses path. With no
            // tempFile, nothing is shared.
            val pdfFile = if (isUrl) tempFile else File(path)
            pdfFile ?: return@run

            // FileProvider.getUriForFile throws IllegalArgumentException if no provider is
            // registered for this authority or the file is outside its configured paths.
            val authority = "${requireContext().applicationContext.packageName}.provider"
            val uriSend = FileProvider.getUriForFile(requireContext(), authority, pdfFile)

            // The content URI lets the receiving app read the file without access to the app's
            // storage.
            val shareIntent = Intent().apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE, pdfFile.name)
                putExtra(Intent.EXTRA_STREAM, uriSend)
                action = Intent.ACTION_SEND
            }

            // The chooser receives this as an extra initial intent, so saving through a created
            // document is offered next to the share targets.
            val uriSave = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE, pdfFile.name)
                putExtra(Intent.EXTRA_STREAM, uriSend)
            }

            // If saveShareLauncher is null, no chooser is shown.
            saveShareLauncher?.launch(
                Intent.createChooser(shareIntent, "Save PDF").apply {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(uriSave))
                }
            )
        }
                return Unit
            }

        17->{
            val phoneNumber = arg as String?
            (target as ContactFragment).run {
                // A null or empty value does nothing.
                if (!phoneNumber.isNullOrEmpty()) {
                    // A value containing both "@" and "." is treated as an email address. Anything
                    // else is dialed as a number.
                    if(phoneNumber.contains("@")&& phoneNumber.contains(".")){
                        val emailURI = Uri.parse("mailto:$phoneNumber")
                        val emailIntent = Intent(Intent.ACTION_SENDTO, emailURI)
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                        startActivity(Intent.createChooser(emailIntent, "Chooser Title"))

                    }else{
                        // Dashes and plus signs are removed, so "+1-2-3" becomes "tel:123".
                        val uri = Uri.parse("tel:${
                            phoneNumber.replace("-", "").replace("+", "")
                        }")

                        // ACTION_DIAL only fills in the dialer and places no call. A null context
                        // skips it.
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        context?.startActivity(intent)

                    }

                }
            }
            return Unit
        }

        20 -> {
            val hf = arg as Hf?
            (target as CustomerViewBottomSheetFragment).run {
                if (hf != null) {
                    // Details are shown in a coroutine, while selectedItem is cleared right away
                    // so the same Hf is not handled twice.
                    lifecycleScope.launch { showHfDetails(hf) }
                    viewModel.selectedItem.postValue(null)
                }
            }
            return Unit
        }

        else -> {
            // Every kind without its own branch lands here, and target and arg must then be an
            // onboarding sequence and record.
            val record = arg as OnboardingRecord
            val sequence = target as OnboardingSequence
            // repeatsLeft becomes one less than the sequence's repeats, so 3 gives 2 and 0 gives
            // -1.
            record.repeatsLeft = sequence.repeats - 1
            record.lastShownOnboarding = null
            return Unit
        }
    }
}
}
