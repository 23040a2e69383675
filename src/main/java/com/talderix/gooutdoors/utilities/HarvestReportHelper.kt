package com.talderix.gooutdoors.utilities

import app.analytics.BrazeTracker
import android.content.DialogInterface
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.util.Linkify
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.LocationInfo
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.toDate
import com.talderix.gooutdoors.workers.toHarvestRecordRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.harvest.FormFragment
import io.realm.kotlin.types.RealmInstant
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HarvestReportHelper(
    private val context: Context,
) {
    /** The stored config, read through the injected data manager on first use. */
    val config: Config? by lazy { dataManager.getConfigFromOnline().config }
    private val logTag = HarvestReportHelper::class.java.simpleName
    @Inject
    lateinit var utilities: LicenseUtils
    @Inject
    lateinit var preferences: BrazeTracker
    @Inject
    lateinit var reportService: GameCheckService
   @Inject lateinit var dataManager: AppDataManager
    /**
     * Displays a generic, error message if a Harvest form can't be loaded
     */
    fun showFormLoadError(context: Context) {
        // A null setting still shows the dialog, just with no message.
        val errorMessage = config?.goOutdoorsGameCheckSettings?.formLoadError
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(errorMessage)
            .setCancelable(true)
            .setTitle("Error")
            .setPositiveButton(
                "Ok"
            ) { dialog, _ ->
                dialog.cancel()
            }.show()
    }

    /**
     * Show the configured form error message.
     * Add the form name, customer name,
     * harvest tag description, and/or cid, if any are included in the message
     */
    suspend fun showFormError(context: Context, harvestRecord: SaveHarvestRecordRequest?, form: GetFormConfigurationResponse?, encryptionService: EncryptionService, onSuccess: () -> Unit, onFailure: (() -> Unit)? = null) {
        val errorMessage = config?.goOutdoorsGameCheckSettings?.postReport?.formErrorMessaging

        // Populate form data
        val cid = harvestRecord?.encryptedCID?.let {
            encryptionService.decryptCid(it)
        }
        // The decrypted cid must parse as an Int to look up a customer. If it doesn't, the name is
        // blank but the raw cid still fills {cid}.
        val customerName = cid?.toIntOrNull()?.let {
            dataManager.getCustomerByID(it)?.getName(false)
        }
        val formName = form?.formInformation?.formType?.name
        val tagDesc = harvestRecord?.harvestTagID?.let {
            // harvestTagID is narrowed with toInt before the lookup.
            dataManager.getHarvestTagByID(it.toInt())?.speciesDescription
        }

        // Update fields of message for each condition.
        // If the property is not included, the replace function will not harm the string anything.
        val message = errorMessage?.replace("{formName}", formName ?: "")
            ?.replace("{customerName}", customerName ?: "")
            ?.replace("{tagDesc}", tagDesc ?: "")
            ?.replace("{cid}", cid ?: "")
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(message)
            .setCancelable(true)
            .setTitle("Error")
            .setPositiveButton("Ok") { _, _ ->
                onSuccess()
            }
            .apply {
                // With onFailure, Cancel gives the report up instead of going on with it.
                onFailure?.let { setNegativeButton("Cancel") { _, _ -> it() } }
            }.create()
            .apply {
                // Cancelable is switched off after show, so back and outside taps can't dismiss
                // the dialog. onSuccess then runs only from Ok.
                show()
                setCancelable(false)
            }
    }

    /**
     * Shows the dialog for a report the server found to be a possible duplicate, on the main
     * thread. onContinue runs only from its Continue button.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun showDuplicateCheckDialog(context: Context, onContinue: () -> Any?) {
        withContext(Dispatchers.Main, ShowDuplicateCheckDialog(this, context, onContinue, null) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Display a confirmation dialog for resuming, or overwriting, a harvest record
     * when the user navigates to that form, regardless of CID/customer selection
     */
    fun showResumeDialog(
        context: Context,
        harvestRecord: SaveHarvestRecordRequest,
        formName: String?,
        selectionName: String,
        onYes: () -> Unit,
        onNo: () -> Unit,
    ) {
        val resumeMessage = config?.goOutdoorsGameCheckSettings?.resumeSettings?.resumeAlertMessage
        val resumeTitle = config?.goOutdoorsGameCheckSettings?.resumeSettings?.resumeLabel
        // Get formatted last saved date
        val parsedDate = harvestRecord.lastSaved
        // Formats as month/day/year, then 12-hour time with an AM/PM marker. This is null when
        // lastSaved is null.
        val localDate = parsedDate?.let { AppUtils.formatDate(it.toDate(), "MM/dd/yyyy' 'hh:mm a") }

        // Null parts print as the text "null" on their own line.
        val message = "$resumeMessage\n$formName\n$selectionName\nLast Saved - $localDate"

        // Open confirmation dialog
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(message)
            .setCancelable(true)
            .setTitle(resumeTitle)
            .setPositiveButton(
                "Yes"
            ) { a, b ->
                onYes()
            }
            .setNegativeButton(
                "No"
            ) { a, b ->
                onNo()
            }
            .create()
            .show()
    }

    /**
     * Attempt to find a customer corresponding to the given ID and open the
     * resume dialog with an appropriate title
     */
    suspend fun promptResumeForCustomer(context: ViewComponentManager.FragmentContextWrapper, harvestRecord: SaveHarvestRecordRequest, form: GetFormConfigurationResponse, encryptionService: EncryptionService, onYes: () -> Unit, onNo: () -> Unit) {
        val encryptedCID = encryptionService.decryptCid(harvestRecord.encryptedCID)
        val cid = encryptedCID?.toIntOrNull()
        val customerName = cid?.let { dataManager.getCustomerByID(it)?.getName(false) }
        val formName = form.formInformation?.formType?.name
        // Reads as "Customer - <name> : <cid>". If decryption or parsing fails, both parts print
        // as null.
        val info = "Customer - $customerName : $cid"
        showResumeDialog(context, harvestRecord, formName, info, onYes, onNo)
    }

    /**
     * Attempt to find a customer corresponding to the given ID and open the
     * resume dialog titled with the tag's species name
     */
    suspend fun promptResumeForTag(context: ViewComponentManager.FragmentContextWrapper, harvestRecord: SaveHarvestRecordRequest, harvestTag: HarvestTag, encryptionService: EncryptionService, onYes: () -> Unit, onNo: () -> Unit) {
        // The species name is resolved through config, while the customer lookup matches
        // promptResumeForCustomer.
        val speciesName = harvestTag.getSpeciesName(config)
        val encryptedCID = encryptionService.decryptCid(harvestRecord.encryptedCID)
        val cid = encryptedCID?.toIntOrNull()
        val customerName = cid?.let { dataManager.getCustomerByID(it)?.getName(false) }
        val info = "Customer - $customerName : $cid"
        showResumeDialog(context, harvestRecord, speciesName, info, onYes, onNo)
    }

    /**
     * Fill in the additional fields of the given harvest answers. Returns the answers when the
     * network is available and they are not to be queued, otherwise stores them offline (and drops
     * the resume record they came from) and returns null
     */
    fun prepareHarvestAnswers(context: MainActivity, answers: SaveHarvestRecordRequest, isQueued: Boolean, selectedTag: HarvestTag?, formId: Int?, resumeSubmissionId: String? = null): SaveHarvestRecordRequest? {
        val submittedMessage = "submitted form w/o additional fields = $answers"
        // Answers are logged only when the build is debuggable and data logging is also enabled.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.d("HarvestReportPageFragment", submittedMessage)
        }
        val forms = dataManager.getGameCheckForms()
        // When formId is null, this matches the first form whose formID is also null.
        val form = forms.firstOrNull { it.formInformation?.formType?.formID == formId }
        // unwrap and store answers
        if (selectedTag?.id != null) {
            answers.harvestTagID = selectedTag.id
            // A configurationId of 0 is treated as absent, so any value already on the answers is
            // kept.
            if (selectedTag.configurationId != null && selectedTag.configurationId != 0)
                answers.configurationId = selectedTag.configurationId
        }
        // The timestamp is taken at preparation, so queued offline reports keep this time rather
        // than their later send time.
        answers.dateSubmitted = RealmInstant.now()

        answers.appBuild = "Android 2024.231.2 (118)"
        // adding formID to answers object
        answers.formId = form?.formInformation?.formType?.formID ?: 0
        // Current device location, used when no coordinates were picked
        val location = context.getLocationOrDefault()

        // Adding latitude and longitude
        val latitude = FormFragment.latitude.takeIf { it != 0.0 } ?: location?.latitude
        // Longitude follows the same rule using FormFragment.longitude. The two fall back independently, so
        // one picked value can be paired with one device value.
        val longitude = FormFragment.longitude.takeIf { it != 0.0 } ?: location?.longitude
        answers.latitude = latitude
        answers.longitude = longitude
        if (config?.goOutdoorsGameCheckSettings?.collectIPAddress == true) {
            // First non-loopback IPv4 address, or empty if none is found
            val ip = try {
                // getNetworkInterfaces can return null when there are no interfaces.
                // Collections.list then throws, and the catch records it and leaves the address
                // empty rather than failing the submission.
                Collections.list(NetworkInterface.getNetworkInterfaces())
                    .asSequence()
                    .flatMap { networkInterface ->
                        Collections.list(networkInterface.inetAddresses).asSequence()
                    }
                    .filterNot { it.isLoopbackAddress }
                    .mapNotNull(InetAddress::getHostAddress)
                    .firstOrNull { !it.contains(':') } ?: ""
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ""
            }

            answers.ipAddress = ip
        }
        // If a latitude/longitude answer is blank, remove it from the responses
        val latLonList = form?.getAllQuestionsWithType(QuestionType.LatitudeLongitude)?.map { it.id!! }
        latLonList?.forEach {
            val answer = answers.newFormResponse[it.toString()]
            // Responses are keyed by the question id as a string. An entry is dropped only when
            // its parsed location is empty.
            if (LocationInfo.fromJson(answer?.answer).isEmpty()) {
                answers.newFormResponse.remove(it.toString())
            }
        }
        val fieldsMessage = "addAdditionalFormFields: $answers"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.d("TAG", fieldsMessage)
        }

        // A null return means "stored offline", not a failure. Only online answers go back to the
        // caller for sending.
        if (!isQueued && context.isNetworkAvailable()) {
            return answers
        }
        dataManager.addOfflineHarvestReport(answers)
        // An unfinished copy under the report's own id is the report now: kept, as the offline one.
        if (resumeSubmissionId != answers.id?.toString())
        context.lifecycleScope.launch {
            dataManager.deleteResumeHarvestSubmission(resumeSubmissionId)
        }
        if (answers.isFeralSwine) {
            dataManager.setSwineTransportStatus(false)
            // The swine status flag is cleared at once, but the transport data is cleared later in
            // the activity's lifecycleScope. That clearing is cancelled if the activity is
            // destroyed first.
            context.lifecycleScope.launch {
                dataManager.deleteSwineTransportProgress()
            }
        }
        return null
    }


    /**
     * Sends a prepared harvest report. forceSyncAction sends it past the server's duplicate check.
     * Null when it could not be sent.
     */
    suspend fun submitRecordResult(stateValues: String, request: SaveHarvestRecordRequest, forceSyncAction: Boolean): HarvestFormState? {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.d(logTag, "submitRecordResult: $stateValues")
        }
        if (forceSyncAction) request.dupeCheck = false
        return reportService.saveHarvestRecordAsync(request.toHarvestRecordRequest(), null, true)
    }

    /**
     * A plain dialog with the message and an OK button
     */
    fun showMessageDialog(context: Context, message: String) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Offers to send a report that failed again now, or to queue it to be sent later
     */
    fun showSubmissionRepeatDialog(context: Context, onRetry: () -> Unit, onQueue: () -> Unit) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle("Oops!")
            .setMessage(config?.goOutdoorsGameCheckSettings?.submissionRepeatMessage ?: config?.goOutdoorsGameCheckSettings?.submissionFailedMessage)
            .setCancelable(false)
            .setPositiveButton("Retry") { _, _ -> onRetry() }
            .setNegativeButton("Send Later") { _, _ -> onQueue() }
            .create()
            .show()
    }

    /**
     * Save a WMA event submission offline, if one is given
     */
    suspend fun saveWmaEvent(request: SaveWMAEventRequest?) {
        if (request != null) {
            dataManager.saveOfflineWMASubmission(request)
            // wmaSubmitted lives in the companion object. It is shared by every instance and stays
            // true for the rest of the process.
            wmaSubmitted = true
        }
    }

    /**
     * Show the dialog for a submission that was stored offline
     * @param reapplyPreviousScreen Whether to return to the previous screen after the dialog
     * @param isSwine Whether the submission in question is a swine event
     */
    fun showOfflineMessage(context: MainActivity, reapplyPreviousScreen: Boolean, isSwine: Boolean) {
        if (isSwine) {
            // If config or the offline message is missing, no dialog appears on either path.
            config?.also {
                it.generalSettings?.feedbackSettings?.confirmationMessageOffline?.also { message ->
                    context.isBusy = true
                    // Dismissing the swine dialog finishes the activity, and isBusy is left true.
                    context.showDialog("Offline Submission", message) {
                        context.finish()
                    }
                }
            }
        } else {
            config?.also {
                it.goOutdoorsGameCheckSettings?.offlineSentMessage?.also { message ->
                    AppUtils.logAnalyticsEvent("harvest_saved_offline")

                    val no_connection_title =
                        config?.goOutdoorsGameCheckSettings?.noConnectionTitle

                    // With a configured title, back navigation happens only when
                    // reapplyPreviousScreen is set. The default title always goes back.
                    if (no_connection_title != null) {
                        context.showDialog(no_connection_title, message) {
                            if (reapplyPreviousScreen) {
                                context.viewModel.refreshScreen.postValue(true)
                                context.viewModel.onBack()
                            }
                        }
                    }else{
                        context.showDialog("No Web Connection", message) {
                            context.viewModel.onBack()
                        }
                    }
                }
            }
            // This is reset even when no dialog was shown.
            context.isBusy = false
        }
    }

    /**
     * Create a 'Are you sure' dialog with no field to edit -- just yes/no
     */
    fun createConfirmDialog(
        context: FragmentActivity, title: String?,
        yes: DialogInterface.OnClickListener? = null, no: DialogInterface.OnClickListener? = null,
    ): AlertDialog {
        val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        alertDialog.setTitle(title)
        // The confirm text depends on whether a swine transport has already started.
        val swineTransportStarted = dataManager.swineTransportStarted()
        if (!swineTransportStarted) {
            alertDialog.setMessage(this.context.getString(R.string.submitMfgConfirm))
        } else {
            alertDialog.setMessage(this.context.getString(R.string.submitTransportConfirm))
        }

        // With no handler, a button only dismisses the dialog.
        if (yes == null)
            alertDialog.setPositiveButton("Yes") { dialog, which ->

            }
        else alertDialog.setPositiveButton(
            "Yes",
            yes
        )

        if (no == null)
            alertDialog.setNegativeButton("No") { dialog, which ->

            }
        else alertDialog.setNegativeButton(
            "No",
            no
        )

        // Back cannot dismiss the dialog, so the user must choose Yes or No.
        alertDialog.setCancelable(false)
        return alertDialog.create()
    }

    /**
     * Display a dialog message for a successful form submission
     * @param information The form's information - can be null for swine tags when appropriate
     * @param confirmationNumber Confirmation number shown below the success message
     * @param closeOnOk Whether to close the activity when the dialog is confirmed
     * @param reapplyPreviousScreen reapply previous screen after the success message
     * @param isSwineForm Whether the form was submitted as a swine tag create/fill event
     */
    fun showSuccessDialog(
        context: MainActivity,
        information: FormInformation?,
        confirmationNumber: String,
        closeOnOk: Boolean = false,
        reapplyPreviousScreen: Boolean,
        isSwineForm: Boolean = false,
    ) {
        val alertDialog = AlertDialog.Builder(
            context,
            R.style.AlertDialogTheme
        )
        // Get success message, or replace with the configured success message if unspecified
        if (isSwineForm) {
            // A missing configured message becomes the text "null" through toString. The swine
            // path omits confirmationNumber.
            alertDialog.setMessage(
                config?.generalSettings?.feedbackSettings?.confirmationMessage
                    .toString()
            )
        } else {
            information?.formType?.confirmationMsg?.also {
                alertDialog.setMessage("$it\n\n$confirmationNumber")
            } ?: run {
                // If successMessage is null, the concatenation starts with the text "null".
                alertDialog.setMessage(config?.goOutdoorsGameCheckSettings?.successMessage + "\n\n" + confirmationNumber)
            }
        }

        alertDialog.setCancelable(false).setPositiveButton("Ok") { _, _ ->
            // Go back to forms list page after posting to Swine
            if (isSwineForm || closeOnOk) {
                context.finish()
            } else if (reapplyPreviousScreen) {
                // operations to be carried on back as usual.
                context.viewModel.refreshScreen.postValue(true)
                context.viewModel.onBack()
            }
        }

        val alertbox = alertDialog.create()
        alertbox.setTitle("Success")
        alertbox.show()
        // The message view can be looked up only after show. Before that, findViewById returns
        // null.
        val messageView = alertbox.findViewById<TextView>(android.R.id.message)
        messageView?.also {

            // Web addresses and phone numbers in the configured text become tappable links.
            Linkify.addLinks(messageView, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)

            it.setLinksClickable(true)

        }

        // getButton returns null until the dialog is shown, so this styling must stay after show.
        val nbutton = alertbox.getButton(AlertDialog.BUTTON_POSITIVE)
        nbutton.setBackgroundResource(R.drawable.btn_primary)
        nbutton.setTextColor(Color.WHITE)
    }

    companion object {
        var wmaSubmitted = false

        /**
         * This lives in the companion object so it can be called without an instance or injected
         * fields.
         */
        fun showOopsDialog(context: Context, message: String) {
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            alertDialog.setMessage(message).setCancelable(true).setTitle("Oops!")
                .setPositiveButton("Ok") { dialog, which ->

                }
            val dialog = alertDialog.create()
            dialog.show()
        }
    }
}
