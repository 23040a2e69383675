/*
 * Handles changes for a harvest report form by dispatching on caseIndex, so one callable type can
 * act as several handlers bound to the same fragment. Each branch casts the incoming value to the
 * type its index expects. It then changes the fragment's views, view-model values or activity:
 * toggling the submit button and loading state, reporting a finished submission and starting a
 * sync, showing a failure dialog, starting a submission from a form state, or confirming before
 * submitting. Four branches reset a view-model value to false or null as they handle it.
 */
package app.harvest

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.HarvestFormState
import app.dialogs.CancelDialogListener
import com.talderix.gooutdoors.utilities.AppUtils
import kotlinx.coroutines.launch

/**
 * caseIndex picks the branch in invoke. Indexes 0 to 4 have their own branches, and any other
 * index, not only 5, falls into the confirmation branch.
 */
class HarvestFormCallback(private val fragment: HarvestFormFragment, private val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null or non-Boolean value throws here, as in the other Boolean branches. True
                // hides both the submit button and the secondary view. False shows the button and
                // shows the secondary view only when showSecondaryView is set.
                val value = value as Boolean
                if (value) {
                    fragment.binding.submitButton.visibility = View.GONE
                    fragment.binding.secondaryView.visibility = View.GONE
                } else {
                    fragment.binding.submitButton.visibility = View.VISIBLE
                    fragment.binding.secondaryView.visibility =
                        if (fragment.formViewModel.showSecondaryView) View.VISIBLE
                        else View.GONE
                }
                Unit
            }

            // A null id is ignored. Because of this, setting submittedRecordId to null at the end
            // of this block means a later call carrying that null does nothing here.
            1 -> {
                (value as String?)?.let { uuid ->
                    AppUtils.logAnalyticsEvent("user_submitted_harvest_report")
                    // post queues the tracking call on the root view's message queue, so it runs
                    // later on the UI thread instead of inline.
                    fragment.binding.root.post {
                        fragment.brazeHelper.trackEvent("user_submitted_harvest_report", mapOf("submissionId" to uuid))
                    }
                    fragment.config.goOutdoorsGameCheckSettings?.syncOnDemand?.let {
                        // Runs only when syncOnDemand is configured. requireNoNulls throws
                        // IllegalArgumentException if syncItems has no value yet.
                        fragment.dataSyncService.syncItemsOnRequest(
                            it,
                            listOf(fragment.formViewModel.syncItems.value).requireNoNulls(),
                            true,
                            "APIWorker_EnotchSync",
                            false
                        )
                    }
                    // The task runs in the fragment's lifecycle scope, so it is cancelled if that
                    // lifecycle ends first.
                    fragment.lifecycleScope.launch { clearResumeAndRefreshTask(fragment) }
                    fragment.formViewModel.submittedRecordId.value = null
                }
                Unit
            }

            2 -> {
                val value = value as Boolean
                if (value) {
                    // Clears the failure flag before showing the dialog. The message comes from
                    // config, with a fixed fallback when the config, its settings or the message
                    // is absent.
                    fragment.formViewModel.submissionFailed.value = false
                    val submissionUtilities = fragment.submissionUtilities
                    val activity = fragment.activity as MainActivity
                    val messageText =
                        submissionUtilities.config?.goOutdoorsGameCheckSettings?.submissionFailedMessage
                            ?: "We are currently unable to submit your report. Please try again later"
                    activity.showErrorDialog(
                        "Error",
                        messageText,
                        false
                    )
                }
                Unit
            }

            3 -> {
                (value as HarvestFormState?)?.let { formState ->
                    fragment.formViewModel.formState.value = null
                    // Keeps the GameCheck form in sync with the database
                    fragment.dataManager.getGameCheckFormsById(fragment.formConfiguration?.formId)?.let {
                        // When a stored form is found under the current formId, formConfiguration
                        // is replaced by an unmanaged copy of it. If none is found, the existing
                        // configuration stays.
                        fragment.formConfiguration = fragment.realmManager.unmanagedCopy(it)
                    }
                    val editSubmission =
                        fragment.resumeSubmissionId?.let { fragment.dataManager.getResumeHarvestSubmission(it) }
                    fragment.lifecycleScope.launch {
                        // Submitting needs a stored resume submission. If resumeSubmissionId is
                        // null or no submission is found, the coroutine returns without
                        // submitting, even though formState was already cleared above.
                        submitHarvestRecordTask(fragment, editSubmission ?: return@launch, formState)
                    }
                }
                Unit
            }

            4 -> {
                val value = value as Boolean
                // True calls startDataLoad on the activity and makes the submit button
                // unclickable. False calls stopDataLoad and makes the button clickable again.
                if (value) {
                    (fragment.activity as MainActivity).startDataLoad()
                    fragment.binding.submitButton.isClickable = false
                } else {
                    (fragment.activity as MainActivity).stopDataLoad()
                    fragment.binding.submitButton.isClickable = true
                }
                Unit
            }

            else -> {
                (value as Boolean).let {
                    if (it) {
                        // Resets the request flag first. With a confirmation message configured,
                        // the user is asked before anything is submitted: Ok hands off to
                        // HarvestConfirmDialogListener with index 1, and Cancel goes to
                        // CancelDialogListener with index 5.
                        fragment.confirmationViewModel.submitRequested.value = false
                        fragment.config.goOutdoorsGameCheckSettings?.confirmationMessage?.let {
                            val builder =
                                AlertDialog.Builder(
                                    fragment.requireContext(),
                                    R.style.AlertDialogCustom,
                                )
                            builder.setMessage(fragment.config.goOutdoorsGameCheckSettings?.confirmationMessage)
                                .setCancelable(false)
                                .setPositiveButton(
                                    "Ok", HarvestConfirmDialogListener(
                                        fragment,
                                        1
                                    )
                                )
                                .setNegativeButton(
                                    "Cancel", CancelDialogListener(
                                        5
                                    )
                                )
                            val harvestFormAlert = builder.create()
                            harvestFormAlert.setTitle("Confirm")
                            harvestFormAlert.show()
                        } ?: run {
                            // The let block ends with show, whose Unit result is never null, so
                            // this run happens only when no confirmation message is configured;
                            // the form is then submitted at once.
                            fragment.submitForm()
                        }
                    }
                }
                Unit
            }
        }
    }
}
