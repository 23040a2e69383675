/*
 * Bundles one of several UI actions into a no-argument function: the constructor keeps an integer
 * kind and two untyped references, and invoke casts them to the types that kind expects and
 * performs the action. Most kinds return Unit, while kind 9 returns whether a rename was started.
 * Any kind not listed, including 2 and 5, falls to the else branch, which builds a harvest form
 * page from b and navigates to it. A mismatched cast throws ClassCastException only when invoke
 * runs, not at construction. Kind 3 uses the private highlightErrors extension to push refused
 * question ids into the form's view model.
 */
package app.callbacks2

import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Pair
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.databinding.ViewDataBinding
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.Parameters
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.Tile
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.customerprofile.CustomerViewBottomSheetFragment
import app.customerprofile.renameCustomer
import app.exempt.report.HarvestReportFragment
import app.harvest.HarvestFormFragment
import app.harvest.modifyHarvestRecordTask
import app.jalroren.JalroRenFragment
import app.ui2.HomePageFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.talderix.gooutdoors.services.AppDataManager

// Generic 0-arg action: stores two refs + a kind and dispatches on the kind.
internal class ActionInvoker(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?
) : () -> Any? {
    /**
     * Each branch casts a and b unchecked, so only the code that constructs the invoker keeps the
     * pairing of kind with argument types.
     */
    @Suppress("KotlinConstantConditions")
    override fun invoke(): Any? = when (kind) {
        // a = image binding, b = Drawable
        0 -> {
            (a as ViewDataBinding).root.background = b as Drawable?
            Unit
        }
        // a = MapViewHolder, b = Drawable
        1 -> {
            (a as MapViewHolder).binding.root.background = b as Drawable?
            Unit
        }
        // a = harvest report fragment, b = HarvestFormState
        3 -> {
            val f = a as HarvestFormFragment
            // Reloads the configuration by its numeric formId and keeps an unmanaged copy; if
            // formConfiguration or its formId is null the lookup yields null and the current
            // configuration stays.
            f.dataManager.getGameCheckFormsById(f.formConfiguration?.formId?.toInt())
                ?.let { f.formConfiguration = f.realmManager.unmanagedCopy(it) }
            val submissionKey = f.resumeSubmissionId
            val formState = b as HarvestFormState
            val job = submissionKey?.let { f.dataManager.getResumeHarvestSubmission(it) }
            // runBlocking waits for modifyHarvestRecordTask to finish, so the record is updated
            // before the submit button is re-enabled; with no resume id or no stored submission
            // this step is skipped.
            if (job != null) runBlocking { modifyHarvestRecordTask(f, job, formState) }
            f.binding.submitButton.isEnabled = true
            // This runs even when no submission was found, so the highlights always follow
            // formState's error ids.
            f.highlightErrors(formState.errorQuestionIds)
            Unit
        }
        // a = harvest summary fragment, b = SaveHarvestRecordRequest
        4 -> {
            (a as JalroRenFragment).viewModel.recordToSave.value = b as SaveHarvestRecordRequest
            Unit
        }
        // a = home fragment, b = Tile
        6 -> {
            // The page opened is the one named by the tile's redirect.
            HomePageFragment.openPageByName(a as HomePageFragment, (b as Tile).redirect)
            Unit
        }
        // a = Page, b = MainActivity
        7 -> {
            // A null page leaves navigation untouched.
            val page = a as Page?
            if (page != null) (b as MainActivity).navigateTo(page)
            Unit
        }
        // a = customer bottom sheet, b = Customer
        8 -> {
            val f = a as CustomerViewBottomSheetFragment
            val customer = b as Customer
            (f.activity as MainActivity).showAlert(
                "Primary User",
                "${customer.fullName()} has been set as the primary user.",
                false
            )
            // The alert is shown first, and the save runs as a coroutine, so the lines after it
            // run without waiting for it.
            f.lifecycleScope.launch { f.dataManager.setPrimaryUser(customer.id) }
            // The id is narrowed to Int and then turned into text, so an id of 42 becomes "42".
            FirebaseCrashlytics.getInstance().setUserId(customer.id.toInt().toString())
            f.dismiss()
            Unit
        }
        // a = EditText, b = customer bottom sheet
        9 -> {
            val et = a as EditText
            val f = b as CustomerViewBottomSheetFragment
            val message = "Setting name to {${et.text}}"
            // The message is logged only when the application is initialized and its data manager
            // allows data logging.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.i("CustomerBottomSheet", message)
            }
            // Only exactly empty text is refused; the Boolean returned tells the caller whether a
            // rename was started.
            if (et.text.toString() != "") {
                // The rename is launched as a coroutine, so the success dialog and analytics event
                // follow at once and do not depend on its outcome.
                f.lifecycleScope.launch { f.renameCustomer(et) }
                f.showAlertDialog("Success", "You have successfully changed the display name for this customer.")
                logAnalyticsEvent("user_changed_name", Pair("Success", "Success"))
                true
            } else {
                f.showAlertDialog("Error", "You must enter a non-empty name to change the display name.")
                false
            }
        }
        // MainActivity: a = MainActivity, b = SaveHarvestRecordRequest
        else -> {
            (a as MainActivity).navigateTo(
                Page().apply {
                    // The page is built by hand from the harvest form name and class, the request
                    // to resume, and the request's formId as the formID parameter.
                    name = "GoOutdoorsHarvestForm"
                    pageClass = "GoOutdoorsHarvestForm"
                    type = 0
                    resumeForm = b as SaveHarvestRecordRequest
                    parameters = Parameters().apply { formID = (b as SaveHarvestRecordRequest).formId }
                }
            )
            Unit
        }
    }
}

/** Marks the questions the server refused: the form shows their labels in red. */
private fun HarvestFormFragment.highlightErrors(errorQuestionIds: List<Int>?) {
    // The refused ids are written into formAnswers and the listener redraws every row; a null list
    // is stored as it is.
    val form = formFragment.getFormViewModel()
    form.formAnswers = errorQuestionIds
    form.wmaListener?.notifyDataSetChanged()
}
