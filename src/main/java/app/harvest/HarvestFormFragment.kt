/*
 * Runs one harvest report page: it reads the form configuration and any tag, exemption or WMA data
 * from its arguments, fills a customer picker and embeds a FormFragment that holds the questions.
 * submitForm validates the answers through that fragment's view model and builds a
 * SaveHarvestRecordRequest. It passes the request to submitHarvestRecord, or for feral swine to
 * submitFeralSwine, which either starts a transport or completes one. submitHarvestRecord sends
 * the request through HarvestReportHelper and turns each FormResult into a dialog, a retry, or
 * posts on the activity-scoped HarvestUiState. Observers set up in onCreateView react to those
 * posts by driving the loading dialog, closing the page and opening
 * HarvestConfirmationPageFragment. onCreate must run before onCreateView, which reads the fields
 * it sets.
 */
package app.harvest

import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.FormResult
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.talderix.gooutdoors.workers.APIWorker
import io.realm.kotlin.ext.isManaged
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.FragmentHarvestReportPageBinding
import app.checkin.WmaInfo
import ui.form.HarvestUiState
import app.pages.CodeTableSpinnerAdapter

class HarvestFormFragment : InjectedNavDialogFragment() {
    /**
     * Scoped to the activity, so its LiveData values are shared with other fragments of the same
     * activity and outlive this fragment.
     */
    val formViewModel: HarvestUiState by activityViewModels()
    /**
     * Also activity-scoped; its confirmMessage and confirmLiveData drive the confirmation page
     * opened from this fragment.
     */
    val confirmationViewModel: HarvestConfirmationDialogViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; submitForm and the result handling touch the submit button through
     * it, so they need the view to exist.
     */
    lateinit var binding: FragmentHarvestReportPageBinding
    /**
     * Filled in onCreate from the "form" argument as an unmanaged Realm copy; it stays null when
     * no form has that id, and showFormFragment then passes form id 0.
     */
    var formConfiguration: GetFormConfigurationResponse? = null
    private var harvestTag: HarvestTag? = null
    private var exemptReporting: ExemptHunterCredentials? = null
    var wmaInfo: WmaInfo? = null
    /**
     * Set only by showFormFragment, which onCreateView calls; submitForm and the confirmMessage
     * observer read it without an isInitialized check.
     */
    lateinit var formFragment: FormFragment
    /**
     * Created in onCreate, then added to the activity's dispatcher in onStart and removed in
     * onStop, so it handles back presses only while the fragment is started.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /** True once the server took this report; its confirmation page then shows the confirmation number. */
    private var reportSent = false

    @Inject
    lateinit var submissionUtilities: HarvestReportHelper

    /**
     * Lives in the companion object, so the value is shared by every instance. When it is
     * non-empty, onCreateView selects the customer with this value id instead of the primary user.
     */
    companion object Extra {
        @JvmField
        var preselectedValueId:String? = null
    }

    /**
     * These three flags come from arguments in onCreate and default to false when the keys are
     * missing.
     */
    private var isFeralSwineForm = false
    private var isCDMAP = false
    private var isFeedback = false

    /**
     * The JvmName keeps this method's JVM name apart from the getter generated for formViewModel,
     * so the two don't clash.
     */
    @JvmName("formViewModelValue")
    private fun getFormViewModel(): HarvestUiState = formViewModel
    /**
     * Prefers the "resumeSubmissionId" argument and otherwise falls back to the form fragment's
     * submittedId once that fragment exists; it is null when neither is available.
     */
    val resumeSubmissionId: String? get() {
        var resumeSubmissionId = arguments?.getString("resumeSubmissionId")
        if (resumeSubmissionId == null && ::formFragment.isInitialized) {
            resumeSubmissionId = formFragment.submittedId
        }
        return resumeSubmissionId
    }

    /**
     * Builds the child's arguments, but an existing FormFragment in the container (such as one
     * restored by the child FragmentManager) is reused, and the new bundle, including
     * errorQuestionIds, is then dropped.
     */
    private fun showFormFragment(errorQuestionIds: List<Int>?) {
        val formId: Int = formConfiguration?.formId ?: 0
        val bundle = Bundle().apply {
            // The child's keys differ from the ones onCreate reads ("wmaFormInfo",
            // "exemptReportingInfo", "isFeralSwineForm"), so the values are passed on under new
            // names.
            putParcelable("wmaInfo", wmaInfo)
            putInt("formID", formId)
            putBoolean("isCDMAP", isCDMAP)
            putBoolean("isFeralSwine", isFeralSwineForm)
            putBoolean("isFeedback", isFeedback)
            putParcelable("exemptReporting", exemptReporting)
            putString("resumeFormId", resumeSubmissionId)
            putParcelable("harvestTag", harvestTag)
            // Added only when non-null; the list is copied into an ArrayList because
            // putIntegerArrayList takes that type.
            errorQuestionIds?.let {
                val arrayList = ArrayList(it)
                putIntegerArrayList("errorQuestionIds", arrayList)
            }
        }

        val existingForm = childFragmentManager.findFragmentById(R.id.harvest_form_container) as? FormFragment
        if (existingForm != null) {
            formFragment = existingForm
            return
        }

        formFragment = FormFragment().apply {
            arguments = bundle
        }

        // commit() schedules the transaction instead of running it at once, while formFragment is
        // already assigned, so code that reads it right away gets a fragment that may not be
        // attached yet.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.harvest_form_container, formFragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            this.isFeralSwineForm = bundle.getBoolean("isFeralSwineForm")
            this.isCDMAP = bundle.getBoolean("isCDMAP")
            this.isFeedback = bundle.getBoolean("isFeedback")
            // getInt returns 0 when "form" is absent, so the lookup then searches for id 0.
            val codeTableForm = dataManager.getGameCheckFormsById(bundle.getInt("form"))

            if (codeTableForm != null) {
                // An unmanaged copy is a plain object not tied to an open Realm, so it can be kept
                // in this field and read later.
                formConfiguration =
                    realmManager.unmanagedCopy(codeTableForm)
            }

            // API 33 added the typed getParcelable; older releases use the untyped form. A missing
            // key leaves the field null in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("harvestTag", HarvestTag::class.java)?.let { harvestTag = it }

                bundle.getParcelable("exemptReportingInfo", ExemptHunterCredentials::class.java)?.let {
                    exemptReporting = it
                }
                bundle.getParcelable("wmaFormInfo", WmaInfo::class.java)?.let { wmaInfo = it }
            }else {
                bundle.getParcelable<HarvestTag>("harvestTag")?.let { harvestTag = it }
                bundle.getParcelable<ExemptHunterCredentials>("exemptReportingInfo")?.let {
                    exemptReporting = it
                }
                bundle.getParcelable<WmaInfo>("wmaFormInfo")?.let { wmaInfo = it }
            }
        }

        // Enabled from the start; a back press pops the parent's back stack, and the
        // confirmLiveData observer also calls it directly.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }
        // A feral swine form shows the confirm dialog as soon as it is created; its yes button
        // only dismisses the dialog.
        if (this.isFeralSwineForm) {
            getSubmissionUtilities().createConfirmDialog(
                requireActivity(),
                formConfiguration?.formInformation?.formType?.name,
                yes = { dialog, _ ->
                    dialog?.dismiss()
                },
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHarvestReportPageBinding.inflate(inflater, container, false)
        (activity as MainActivity).setNavigationMode(false)
        binding.formViewModel = getFormViewModel()
        binding.lifecycleOwner = viewLifecycleOwner
        val customerSelect = binding.harvestFormCidSpinner
        val cidAdapter = CodeTableSpinnerAdapter(requireContext(), false)

        // The customer picker is built only when the report is not exempt; exempt reports hide it.
        if (exemptReporting == null) {
            // If the form type requires linked licenses, only customers whose restricted harvest
            // forms contain this form type's id are kept. For example, the map {12:[5,7], 15:[9]}
            // with formID 7 keeps only customer 12.
            val customers: List<CodeTableValue> =
                if (formConfiguration?.formInformation?.formType?.requireLinkedLicensesToReportHarvest == true) {
                    val customerLicenses =
                        dataManager.getCustomerLicenses().getCustomersRestrictedHarvestForms(config)
                    val validCustomerIds = customerLicenses.filterValues {
                        it.contains(formConfiguration?.formInformation?.formType?.formID)
                    }.keys
                    dataManager.getCustomers().toFilteredListCodeTable({ customer: Customer ->
                        validCustomerIds.contains(
                            customer.id
                        )
                    })
                } else {
                    dataManager.getCustomers().toListCodeTable()
                }

            // userSelectFalse is true only when this form's id equals the "DQPHarvest" page's
            // formID and that page's userSelect is false. A missing page or parameters gives
            // false, even when both ids are null.
            val cidPage = config?.pages?.firstOrNull { it.name == "DQPHarvest" }
            val userSelectFalse = if (formConfiguration?.formId != cidPage?.parameters?.formID){
                false
            } else {
                cidPage?.parameters?.userSelect == false
            }

            // if our form only allows the primary user
            if (userSelectFalse) {
                // filter customers list to only use the primary user
                cidAdapter.setItems(customers.filter {
                    // The primary user is looked up once per item; when there is none, the
                    // filtered list is empty.
                    val primaryUser = dataManager.getPrimaryUser()
                    primaryUser != null && it.valueId.toInt() == primaryUser.id.toInt()
                })
            } else {
                // items will be unfiltered with any parent/child relationships
                cidAdapter.setItems(customers)
                val user = dataManager.getPrimaryUser()

                if (user != null) {
                    // Preselection order: if the companion value is set, it wins; otherwise the
                    // primary user is chosen. If nothing matches, the adapter's default position
                    // stays.
                    if (preselectedValueId.isNullOrEmpty()) {
                        // The user id is turned into an Int and then a String, so a valueId of
                        // "42" matches an id of 42.
                        val primaryUserIndex = customers.indexOfFirst { it.valueId == user.id.toInt().toString() }
                        if (primaryUserIndex != -1) {
                            cidAdapter.selectedPosition = primaryUserIndex
                        }
                    } else {
                        preselectedValueId?.let { preselectedId ->
                            val preselectedIndex =
                                (0 until cidAdapter.count).indexOfFirst { (cidAdapter.getItem(it) as CodeTableValue).valueId == preselectedId }
                            if (preselectedIndex != -1) {
                                cidAdapter.selectedPosition = preselectedIndex
                            }
                        }
                    }

                    // Handle the selected item without triggering the listener logic
                    cidAdapter.selectedValueId.toIntOrNull()?.let { selectedId ->
                        getFormViewModel().preselectedValueId.value = selectedId.toString()
                    }
                }

                // hide the spinner with nothing to choose from
                if (customers.isEmpty()) {
                    // This runs only in the unfiltered branch, so a primary-user-only list that
                    // ends up empty still shows the spinner.
                    customerSelect.visibility = View.GONE
                }
            }

            customerSelect.adapter = cidAdapter

            // The initial position is applied before SpinnerItemSelectedListener is attached, so
            // this setSelection call doesn't reach that listener.
            customerSelect.setSelection(cidAdapter.selectedPosition)
            customerSelect.onItemSelectedListener =
                SpinnerItemSelectedListener(cidAdapter, this, 0)
        } else {
            customerSelect.visibility = View.GONE
        }

        // When a saved unfinished submission exists for the resume id, its errorQuestionIds are
        // passed to the form fragment.
        val resumeSubmission =
            resumeSubmissionId?.let { dataManager.getResumeHarvestSubmission(it) }
        val errorQuestionIds = resumeSubmission?.errorQuestionIds
        showFormFragment(errorQuestionIds)

        // A tag or WMA report fixes the customer, so the picker stays visible but cannot be
        // changed.
        if (harvestTag != null || wmaInfo != null) {
            customerSelect.isEnabled = false
        }

        harvestTag?.let {
            val reportPageImage = binding.enotchHarvestReportPageImage
            // Starts from the default blue. A tag color replaces it only when colored tags are
            // enabled and Color.parseColor accepts the string; for example "#00FF00" tints green,
            // while "#12" throws and blue stays.
            var color = resources.getColor(R.color.eNotch_color_blue, context?.theme)
            if (config?.goOutdoorsGameCheckSettings?.isColoredHarvestTag == true) {
                val tagColor = it.tagColor

                // If tagColor is null or empty, keep the default color
                if (!tagColor.isNullOrEmpty()) {
                    try {
                        color = Color.parseColor(tagColor)
                    } catch (e: IllegalArgumentException) {
                        // keep the default color
                    }
                }
            }

            // Now set the color
            reportPageImage.setColorFilter(color)
        }

        // The label changes only for a loaded feral swine form: with a transport already started,
        // the button completes it; otherwise it starts one.
        if (isFeralSwineForm && getFormViewModel().isLoaded) {
            if (dataManager.swineTransportStarted()) {
                binding.submitButton.text = "Submit Transport"
            } else {
                binding.submitButton.text = "Start Transport"
            }
        }

        // A feral swine submit runs only after the yes button, which also disables the button so
        // it cannot be tapped twice.
        binding.submitButton.setOnClickListener {
            // you can only submit feral swine with confirmation
            if (isFeralSwineForm) {
                getSubmissionUtilities().createConfirmDialog(
                    requireActivity(),
                    formConfiguration?.formInformation?.formType?.name,
                    yes = { dialog, _ ->
                        dialog?.dismiss()
                        binding.submitButton.isEnabled = false
                        submitForm()
                    }
                ).show()
            } else {
                submitForm()
            }
        }

        // With customers listed, back sends the selected customer id to the confirmation view
        // model rather than leaving. With an empty adapter, it pops two back stack entries.
        binding.backButton.setOnClickListener {
            if (!cidAdapter.isEmpty) {
                // Show confirmation dialog here
                val customerId = cidAdapter.selectedValueId
                confirmationViewModel.setConfirmMessageCid(customerId)
            } else {
                parentFragmentManager.popBackStack()
                parentFragmentManager.popBackStack()
            }
        }

        // Each error text from the view model is shown in a "Sorry" dialog whose last argument is
        // false.
        getFormViewModel().errorLiveData.observe(viewLifecycleOwner) { error ->
            (activity as MainActivity).showErrorDialog(
                "Sorry",
                error,
                false
            )
        }

        // SAVED and QUEUED results post true here, which closes the page.
        getFormViewModel().successLiveData.observe(viewLifecycleOwner) { success ->
            if (success) {
                parentFragmentManager.popBackStack()
            }
        }

        // The pair's first value picks the message kind. The back callback pops this page first,
        // and submitHarvestRecord always posts false, so its confirmation numbers go to
        // setConfirmMessageCid.
        getFormViewModel().confirmLiveData.observe(viewLifecycleOwner) { (reportProblem, message) ->
            backPressedCallback?.handleOnBackPressed()
            if (reportProblem) {
                confirmationViewModel.setConfirmMessageProblem(message)
            } else {
                confirmationViewModel.setConfirmMessageCid(message)
            }
        }

        // True opens the loading dialog and false dismisses it.
        getFormViewModel().isLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Showing is launched on lifecycleScope, while hiding runs at once.
                lifecycleScope.launch {
                    (activity as MainActivity).loadingDialog.show()
                }
            } else {
                (activity as MainActivity).hideLoadingDialog()
            }
        }

        // final confirmation of harvest submission
        confirmationViewModel.confirmLiveData.observe(viewLifecycleOwner) { confirmed ->
                setFragmentResult(
                    "confirmationRequestKey",
                    bundleOf("confirmationBundleKey" to confirmed)
                )
                // This pop follows setFragmentResult, so the confirmed value is already stored
                // under "confirmationRequestKey" when this page leaves the back stack.
                parentFragmentManager.popBackStack()
        }
        // Each confirmation message opens the confirmation page, with the answers of this report.
        confirmationViewModel.confirmMessage.observe(viewLifecycleOwner) {
            // The form and its questions are copied into the shared view model before the page
            // opens; null questions become an empty list. "sent" is false until a Success result.
            confirmationViewModel.form = formFragment.form
            confirmationViewModel.reviewQuestions = formFragment.getFormViewModel().formQuestions.value.orEmpty()
            HarvestConfirmationPageFragment().apply { arguments = bundleOf("sent" to reportSent) }.show(parentFragmentManager, "confirmation")
        }
        // Each of these six observers gets this fragment and its own index from 0 to 5, one per
        // LiveData source.
        getFormViewModel().isSubmitting.observe(viewLifecycleOwner, Observer(HarvestFormCallback(this, 0)))
        getFormViewModel().submittedRecordId.observe(viewLifecycleOwner, Observer(HarvestFormCallback(this, 1)))
        getFormViewModel().submissionFailed.observe(viewLifecycleOwner, Observer(HarvestFormCallback(this, 2)))
        getFormViewModel().formState.observe(viewLifecycleOwner, Observer(HarvestFormCallback(this, 3)))
        // isLoading has a second observer here, besides the one that shows or hides the loading
        // dialog.
        getFormViewModel().isLoading.observe(viewLifecycleOwner, Observer(HarvestFormCallback(this, 4)))
        confirmationViewModel.submitRequested.observe(viewLifecycleOwner, Observer(HarvestFormCallback(this, 5)))
        return binding.root
    }

    /**
     * validateForm returns null when every answer is valid; otherwise it returns the question
     * shown in the "Missing Information" dialog, and the button and loading state are restored.
     */
    fun submitForm() {
        if (wmaInfo != null) {
            getFormViewModel().isLoading.value = true
            binding.submitButton.isEnabled = false

            val answersValid = formFragment.getFormViewModel().validateForm()

            // if answers are valid
            if (answersValid == null) {
                // The WMA path sends a fresh request with useOtherForm true, so
                // submitHarvestRecord prepares it with the exemption credentials and no tag.
                lifecycleScope.launch(Dispatchers.Main) {
                    val newResponse = SaveHarvestRecordRequest()
                    submitHarvestRecord(newResponse, false, true)
                }
            } else {
                getFormViewModel().isLoading.value = false
                binding.submitButton.isEnabled = true

                (activity as MainActivity).showErrorDialog(
                    "Missing Information",
                    "Please answer the following question: $answersValid",
                    false
                )
            }
        } else {
            binding.submitButton.isEnabled = false
            getFormViewModel().isLoading.value = true

            val curExemptReporting = this.exemptReporting

            val fragmentViewModel = formFragment.getFormViewModel()
            val state = formFragment.pageViewModel.preselectedValueId.value.toString()
            // Starts from the form fragment's request, or a new one when it has none.
            val currentResponse = fragmentViewModel.harvestRequest.value ?: SaveHarvestRecordRequest()
            val answerValid = fragmentViewModel.validateForm()

            val newResponse: SaveHarvestRecordRequest? = if (answerValid == null) {
                // A managed Realm object can only be changed inside a write transaction, so the
                // answers are filled into an unmanaged copy instead.
                if (currentResponse.isManaged()) {
                    val requestCopy = realmManager.unmanagedCopy(currentResponse)!!
                    fragmentViewModel.fillHarvestRequest(requestCopy, state, curExemptReporting)
                    requestCopy
                } else {
                    fragmentViewModel.fillHarvestRequest(currentResponse, state, curExemptReporting)
                    currentResponse
                }
            } else {
                null
            }

            // Answer keys are question ids as Long strings; question 17 removes the key "17".
            newResponse?.apply {
                // drop the answers of the questions the form fragment left out
                formFragment.uncompletedQuestionIds.forEach { question ->
                    newFormResponse.remove(question.toLong().toString())
                }
                md5FormHash = formFragment.formMd5Hash

                // postReport is true unless the settings explicitly disable it.
                postReport = formFragment.config?.goOutdoorsGameCheckSettings?.postReport?.enabled ?: true
            }

            // Routing: exempt reports go to submitHarvestRecord, which prepares them. Feral swine
            // go to submitFeralSwine. Everything else is prepared here with the tag and then sent
            // with useOtherForm false, so it isn't prepared twice.
            if (newResponse != null) {
                if (curExemptReporting != null ) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        submitHarvestRecord(newResponse, false, true)
                    }
                } else {
                    when {
                        isFeralSwineForm -> {
                            lifecycleScope.launch {
                                submitFeralSwine(newResponse)
                            }
                        }
                        else -> {
                            val utils = getSubmissionUtilities()
                            val mainActivity = activity as MainActivity
                            val formType = formFragment.form.formType?.formID
                            val resumeSubmissionId = this.resumeSubmissionId

                            // A null prepared request leads to the offline message instead of a
                            // send.
                            val preparedRequest: SaveHarvestRecordRequest? = utils.prepareHarvestAnswers(
                                mainActivity,
                                newResponse,
                                isQueued = false,
                                harvestTag,
                                formId = formType,
                                resumeSubmissionId = resumeSubmissionId
                            )

                            if (preparedRequest != null) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    submitHarvestRecord(preparedRequest, false, false)
                                }
                            } else {
                                getFormViewModel().isLoading.value = false
                                getSubmissionUtilities().showOfflineMessage(
                                    activity as MainActivity,
                                    false,
                                    isFeedback
                                )
                            }
                        }
                    }
                }
            } else {
                getFormViewModel().isLoading.value = false
                binding.submitButton.isEnabled = true

                (activity as MainActivity).showErrorDialog(
                    "Missing Information",
                    "Please answer the following question: $answerValid",
                    false
                )
            }
        }
    }

    /**
     * Submits in two steps. The first call saves the answers as transport progress; the next call,
     * once a transport has started, merges the new answers into that progress and queues them with
     * isQueued true.
     */
    suspend fun submitFeralSwine(request: SaveHarvestRecordRequest) {
        request.isFeralSwine = true
        if (dataManager.swineTransportStarted()) {
            // add these answers to the transport started before and submit them together
            val combinedRequest = dataManager.getSwineTransportProgress()?.addFeralSwineResponses(request)
            // With no saved progress, nothing is queued, but the transport status is still
            // cleared.
            if (combinedRequest != null) {
                val utils = getSubmissionUtilities()
                val mainActivity = activity as MainActivity
                val formType = formFragment.form.formType?.formID
                val resumeSubmissionId = this.resumeSubmissionId
                utils.prepareHarvestAnswers(
                    mainActivity,
                    combinedRequest,
                    isQueued = true,
                    null,
                    formId = formType,
                    resumeSubmissionId = resumeSubmissionId
                )
            }
            getFormViewModel().isLoading.value = false
            dataManager.setSwineTransportStatus(false)
            return
        }

        // A first submit stores the answers and shows the "Transport Started" message only when
        // the form type has a name.
        dataManager.saveSwineTransportProgress(request)
        getFormViewModel().isLoading.value = false
        formConfiguration?.formInformation?.formType?.name?.let { name ->
            (activity as MainActivity).showErrorDialog(
                name,
                "Transport Started.  Visit this page again upon arrival at your destination to complete your submission.",
                true
            )
        }
        AppUtils.logAnalyticsEvent("harvest_feral_initiated")
        dataManager.setSwineTransportStatus(!dataManager.swineTransportStarted())
    }

    /**
     * Does nothing when there is no resume id or it is not pending. postValue updates the list
     * later on the main thread, so a read right after this may still see the old list.
     */
    fun removePendingSubmission() {
        val resumeSubmissionId = this.resumeSubmissionId ?: return
        val pendingSubmissions = APIWorker.pendingSubmissionIds
        if (pendingSubmissions.value?.contains(resumeSubmissionId) == true) {
            pendingSubmissions.postValue(pendingSubmissions.value?.filter { it != resumeSubmissionId })
        }
    }

    /**
     * Clears a loading state left over from a submit that was running when the fragment was
     * paused.
     */
    override fun onResume() {
        super.onResume()
        getFormViewModel().isLoading.value = false
    }

    override fun onStart() {
        super.onStart()
        // The callback is added on each start and removed on each stop, so repeated starts don't
        // stack copies of it.
        backPressedCallback?.let { callback ->
            activity?.onBackPressedDispatcher?.addCallback(callback)
        }
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback?.remove()
    }

    /**
     * With useOtherForm, the request gets this page's exemption credentials and is prepared here
     * without a tag; otherwise it must already be prepared. forceSyncAction goes to
     * submitRecordResult and is true only on a retry from the duplicate-check dialog.
     */
    suspend fun submitHarvestRecord(newResponse: SaveHarvestRecordRequest, forceSyncAction: Boolean, useOtherForm: Boolean) {
        val preparedRequest: SaveHarvestRecordRequest? = if (useOtherForm) {
            newResponse.exemptHunterCredentials = exemptReporting

            val utils = getSubmissionUtilities()
            val mainActivity = activity as MainActivity
            val formType = newResponse.formId
            val resumeSubmissionId = this.resumeSubmissionId

            utils.prepareHarvestAnswers(
                mainActivity,
                newResponse,
                isQueued = false,
                null,
                formId = formType,
                resumeSubmissionId = resumeSubmissionId
            )
        } else {
            newResponse
        }

        // Preparation can return null; then only the offline message shows and the send is
        // skipped.
        if (preparedRequest == null) {
            getSubmissionUtilities().showOfflineMessage(activity as MainActivity, false, isFeedback)
            getFormViewModel().isLoading.postValue(false)
            return
        }

        val harvestRepository = getSubmissionUtilities()
        // The customer value id comes from this page's view model, which onCreateView sets from
        // the picker's selection.
        val stateValues = getFormViewModel().preselectedValueId.value.toString()

        val result: HarvestFormState? = harvestRepository.submitRecordResult(
            stateValues,
            preparedRequest,
            forceSyncAction
        )

        when (result?.status) {
            // Shows the upload issues message from settings in an "Oops!" dialog.
            FormResult.DUPLICATE -> {
                val uploadIssuesMessage = config?.goOutdoorsGameCheckSettings?.uploadIssuesMessage
                val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                builder.setMessage(uploadIssuesMessage).setCancelable(true).setTitle("Oops!")
                    .setNegativeButton("OK") { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            }
            FormResult.DUPLICATE_CHECK -> {
                // If the user confirms, the same unprepared request is sent again with
                // forceSyncAction true, so a useOtherForm request is prepared again.
                getSubmissionUtilities().showDuplicateCheckDialog(requireContext()) {
                    lifecycleScope.launch {
                        submitHarvestRecord(newResponse, true, useOtherForm)
                    }
                }
            }
            FormResult.TAG_INVALIDATED -> {
                config?.goOutdoorsGameCheckSettings?.tagInvalidatedErrorMsg?.let {
                    getSubmissionUtilities().showMessageDialog(requireContext(), it)
                }
            }
            FormResult.TAG_UNAVAILABLE -> {
                config?.goOutdoorsGameCheckSettings?.tagUnavailableErrorMsg?.let {
                    getSubmissionUtilities().showMessageDialog(requireContext(), it)
                }
            }
            FormResult.Success -> {
                // A sent report: its follow-up (HarvestFormCallback 1) for its customer, then its confirmation page.
                reportSent = true
                // The customer id is the decrypted CID read as an Int; a failed decrypt or a
                // non-number leaves it null.
                val customerId = encryptionService.decryptCid(preparedRequest.encryptedCID)?.toIntOrNull()
                if (customerId != null) {
                    getFormViewModel().syncItems.postValue(customerId)
                    getFormViewModel().submittedRecordId.postValue(preparedRequest.id.toString())
                } else {
                    (activity as? MainActivity)?.lifecycleScope?.launch { clearResumeAndRefreshTask(this@HarvestFormFragment) }
                }
                getFormViewModel().confirmLiveData.postValue(Pair(false, result.confirmationNumber))
            }
            FormResult.SAVED, FormResult.QUEUED -> {
                // The report is sent or queued: its unfinished copy goes (on the activity's scope, as the form closes).
                (activity as? MainActivity)?.lifecycleScope?.launch { clearResumeAndRefreshTask(this@HarvestFormFragment) }
                getFormViewModel().successLiveData.postValue(true)
            }
            FormResult.TAG_NOT_AVAILABLE -> {
                getSubmissionUtilities().showMessageDialog(requireContext(), "Your tag is not available for use")
            }
            // No result or a submit error offers two choices: retry with the same arguments, or
            // prepare the request with isQueued true.
            null, FormResult.SUBMIT_ERROR -> {
                getSubmissionUtilities().showSubmissionRepeatDialog(
                    requireContext(),
                    {
                        lifecycleScope.launch {
                            submitHarvestRecord(newResponse, false, useOtherForm)
                        }
                    },
                    {
                        getSubmissionUtilities().prepareHarvestAnswers(
                            activity as MainActivity,
                            newResponse,
                            isQueued = true,
                            null,
                            formId = newResponse.formId,
                            resumeSubmissionId = resumeSubmissionId
                        )
                    },
                )
            }
            // Posts the same pair as Success but leaves reportSent false, so the confirmation page
            // opens with "sent" false.
            FormResult.CONFIRMATION_REQUIRED -> {
                getFormViewModel().confirmLiveData.postValue(Pair(false, result.confirmationNumber))
            }
            else -> {
                // Any other status shows its confirmationNumber text through errorLiveData, which
                // appears in the "Sorry" dialog.
                getFormViewModel().errorLiveData.postValue(result?.confirmationNumber)
            }
        }

        // Loading is cleared after every outcome, including those that open dialogs; a retry or
        // forced resend starts a new call that clears it again.
        getFormViewModel().isLoading.postValue(false)
    }

    /**
     * The JvmName avoids a clash with the JVM getter generated for the public lateinit
     * submissionUtilities.
     */
    @JvmName("submissionUtilitiesValue")
    private fun getSubmissionUtilities(): HarvestReportHelper {
        return submissionUtilities
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view is padded by the system bar insets, and the insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetView.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Each stateValues change is forwarded to the activity's navigation view model as the
        // spinner state.
        getFormViewModel().stateValues.observe(viewLifecycleOwner) {
            (activity as MainActivity).navViewModel.setSpinnerState(it)
        }
    }
}
