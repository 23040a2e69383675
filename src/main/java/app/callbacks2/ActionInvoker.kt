package app.callbacks2

import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Pair
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import bindings.ItemImageBinding
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.Parameters
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.Tile
import com.talderix.gooutdoors.utilities.logEvent
import crashreporting.CrashReporter
import customers.CustomerBottomSheet
import formlist.FormSelectionFragment
import app.exempt.report.HarvestReportFragment
import harvestsummary.HarvestSummaryFragment
import home.HomeFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.talderix.gooutdoors.services.AppDataManager

// Generic 0-arg action: stores two refs + a kind and dispatches on the kind.
internal class ActionInvoker(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?
) : () -> Any? {
    @Suppress("KotlinConstantConditions")
    override fun invoke(): Any? = when (kind) {
        // a = image binding, b = Drawable
        0 -> {
            (a as ItemImageBinding).root.background = b as Drawable?
            Unit
        }
        // a = MapViewHolder, b = Drawable
        1 -> {
            (a as MapViewHolder).binding.root.background = b as Drawable?
            Unit
        }
        // a = harvest report fragment, b = SaveHarvestRecordRequest
        2 -> {
            // The request is stored offline before submitting, so it is already saved when the
            // submit call runs.
            val f = a as HarvestReportFragment
            f.dataService().addOfflineHarvestReport(b as SaveHarvestRecordRequest)
            f.harvestSubmitter().submit(f.activity as MainActivity, false, f.submissionCallback)
            Unit
        }
        // a = harvest report fragment, b = HarvestFormState
        3 -> {
            val f = a as HarvestReportFragment
            // A null formId is passed through as null. The configuration is replaced by an
            // unmanaged copy only when the lookup returns a form.
            f.dataService().getGameCheckFormsById(f.formConfiguration?.formId?.toInt())
                ?.let { f.formConfiguration = f.realmHelper().unmanagedCopy(it) }
            val submissionKey = f.resumeSubmissionKey()
            val formState = b as HarvestFormState
            // Without a resume key there is no job, so restoring is skipped, but the button is
            // still enabled.
            val job = submissionKey?.let { f.dataService().getResumeHarvestSubmission(it) }
            // runBlocking holds this thread until the restore ends, so the button and error
            // highlights reflect the restored state.
            if (job != null) runBlocking { f.restoreSubmission(job, formState) }
            f.binding.submitButton.isEnabled = true
            f.highlightErrors(formState.errorQuestionIds)
            Unit
        }
        // a = harvest summary fragment, b = SaveHarvestRecordRequest
        4 -> {
            (a as HarvestSummaryFragment).viewModel().pendingSubmission.value = b as SaveHarvestRecordRequest
            Unit
        }
        // a = form selection fragment, b = GetFormConfigurationResponse
        5 -> {
            val f = a as FormSelectionFragment
            val response = b as GetFormConfigurationResponse
            // openForm runs in the fragment's lifecycle scope; selectedForm is cleared without
            // waiting for it to finish.
            f.lifecycleScope.launch { f.openForm(response) }
            f.viewModel().selectedForm.value = null
            Unit
        }
        // a = home fragment, b = Tile
        6 -> {
            HomeFragment.openRedirect(a as HomeFragment, (b as Tile).redirect)
            Unit
        }
        // a = Page, b = MainActivity
        7 -> {
            // A null page is ignored.
            val page = a as Page?
            if (page != null) (b as MainActivity).navigateTo(page)
            Unit
        }
        // a = customer bottom sheet, b = Customer
        8 -> {
            val f = a as CustomerBottomSheet
            val customer = b as Customer
            (f.activity as MainActivity).showAlert(
                "Primary User",
                "${customer.fullName()} has been set as the primary user.",
                false
            )
            // The alert is shown and the sheet dismissed without waiting for setPrimaryCustomer to
            // complete.
            f.lifecycleScope.launch { f.setPrimaryCustomer(customer) }
            CrashReporter.getInstance().setUserId(customer.id.toInt().toString())
            f.dismiss()
            Unit
        }
        // a = EditText, b = customer bottom sheet
        9 -> {
            val et = a as EditText
            val f = b as CustomerBottomSheet
            val message = "Setting name to {${et.text}}"
            // The name is logged only when an application instance exists and data logging is
            // enabled.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.i("CustomerBottomSheet", message)
            }
            // Only an exactly empty string is rejected; whitespace-only names pass.
            if (et.text.toString() != "") {
                f.lifecycleScope.launch { f.updateDisplayName(et) }
                f.showMessage("Success", "You have successfully changed the display name for this customer.")
                logEvent("user_changed_name", Pair("Success", "Success"))
                // This branch returns true or false; every other kind returns Unit.
                true
            } else {
                f.showMessage("Error", "You must enter a non-empty name to change the display name.")
                false
            }
        }
        // MainActivity: a = MainActivity, b = SaveHarvestRecordRequest
        else -> {
            (a as MainActivity).navigateTo(
                Page().apply {
                    name = "GoOutdoorsHarvestForm"
                    pageClass = "GoOutdoorsHarvestForm"
                    type = 0
                    resumeForm = b as SaveHarvestRecordRequest
                    // formID comes from the same request as resumeForm, so the page parameters
                    // match the resumed form.
                    parameters = Parameters().apply { formID = (b as SaveHarvestRecordRequest).formId }
                }
            )
            Unit
        }
    }
}
