/*
 * Shows a harvest or check-in form as a list of questions, loads the stored form named in the
 * arguments, and can resume an unfinished report. onCreate builds the question set on the
 * fragment-scoped FormViewModel and creates the FormAdapter. onCreateView restores saved answers
 * and images into that view model and keeps its harvestRequest stored as the resume record.
 * Observers then keep the adapter, the resume record and customer data in step with the view model
 * and the activity-wide HarvestUiState. Camera and gallery results come back through onError as a
 * file path, which becomes the answer of the question that started the pick.
 */
package app.harvest

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentFormBinding
import app.callbacks2.FormAdapter
import app.callbacks4.DependencyHolderH
import app.callbacks4.DependencyHolderI
import app.checkin.WmaInfo
import app.pages.PageItemDecoration
import app.picker.ImagePickContract
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.utilities.ErrorListener
import com.talderix.gooutdoors.utilities.ImagePicker
import com.google.android.libraries.places.api.Places
import kotlinx.coroutines.runBlocking
import ui.form.FormViewModel
import ui.form.HarvestUiState
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Implements ErrorListener, but the path handed to onError is an image file path, not an error
 * text.
 */
class FormFragment : InjectedDialogFragment(), ErrorListener {
    var exemptReporting: ExemptHunterCredentials? = null
    var dependencyHolderH: DependencyHolderH? = null
    /**
     * Taken from the md5Hash of the stored form response loaded in onCreate; it stays null when no
     * response is found.
     */
    var formMd5Hash: String? = null
    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FragmentFormBinding
    /**
     * Built lazily by vmf on first access. The factory reads the lateinit form, so the first read
     * must come after onCreate has set form, or it throws.
     */
    val formViewModel: FormViewModel by viewModels { vmf }

    /** Builds this form's view model with the services injected into the fragment. */
    private val vmf: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                // The initializer runs only when the fragment's ViewModelStore holds no
                // FormViewModel yet. Each service is set on the new instance before it is
                // returned.
                FormViewModel(form, this@FormFragment).also { vm ->
                    vm.dataManager = dataManager
                    vm.licenseService = licenseService
                    vm.apiClientFactory = apiService
                    vm.encryptionService = encryptionService
                    vm.utilities = utilities
                    vm.gameCheckService = deviceService
                    vm.realmManager = realmManager
                }
            }
        }
    /**
     * Shared with the activity. Its pageNumber and preselectedValueId drive the observers set up
     * in onCreateView.
     */
    val pageViewModel: HarvestUiState by activityViewModels()
    var recyclerAdapter: DependencyHolderI? = null
    var wmaInfo: WmaInfo? = null
    var harvestTag: HarvestTag? = null
    var customer: Customer? = null
    var isFeedback = false
    lateinit var form: FormInformation
    lateinit var cameraGalleryPicker: ImagePicker
    var isCDMAP = false
    val pendingItems = ArrayList<Any>()
    var resumeFormId: String? = null

    /**
     * The property formViewModel already has a JVM getter named getFormViewModel. This function is
     * renamed for Java so the two signatures do not clash.
     */
    @JvmName("formViewModelValue")
    fun getFormViewModel(): FormViewModel {
        return formViewModel
    }

    /** The id of the request this form keeps as its resume record. */
    val submittedId: String?
        get() = formViewModel.harvestRequest.value?.id?.toString() ?: resumeFormId

    /** The form's questions not shown on this form; their answers are not sent. */
    val uncompletedQuestionIds: List<Long>
        get() = form.formQuestions.map { it.id }.filter { id -> formViewModel.formQuestions.value?.none { it.id == id } ?: true }

    /**
     * The same instance is added to the list in onViewCreated and removed in onDestroyView;
     * removal only works with that instance.
     */
    private val scrollListener = TokenStoreCoroutine()
    /**
     * Activity-result launchers must be registered before the fragment is created, which is why
     * this is done in a property initializer.
     */
    val imagePickerLauncher =
        registerForActivityResult(
            ImagePickContract()
        ) { uri ->
            // A picked image is copied into the cache; its path becomes the answer.
            uri?.let { picked ->
                val file = java.io.File(requireContext().cacheDir, "image_${System.currentTimeMillis()}.jpg")
                // If the resolver returns no stream, nothing is copied, but the path is still
                // passed on below.
                requireContext().contentResolver.openInputStream(picked)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                // Routes the cached file's path into the answer of the pending question.
                onError(file.absolutePath)
            }
        }

    /**
     * True only when the argument formID equals the configured feral swine transport form id.
     * Without arguments it is false. A missing formID key reads as 0 from getInt.
     */
    val isFeralSwineTransportForm: Boolean
        get() {
            var isFeralSwineTransportForm = false
            val bundle = arguments
            if (bundle != null) {
                val formId = bundle.getInt("formID")
                isFeralSwineTransportForm =
                    config.goOutdoorsGameCheckSettings?.feralSwineTransportFormID == formId
            }
            return isFeralSwineTransportForm
        }

    /**
     * Uses formViewModel.lastAnswer to find the question by alias. If no question matches, or the
     * list has no value, the path is dropped.
     */
    override fun onError(path: String) {
        val questionList = formViewModel.formQuestions.value ?: return
        val question =
            questionList.find { it.alias == formViewModel.lastAnswer }
        question?.let {
            formViewModel.onAnswerChanged(it, path)
            // The list is read again after onAnswerChanged, because the answer may have changed
            // which questions are listed. The row index comes from that new list.
            val wmaList = formViewModel.formQuestions.value ?: return
            val index = wmaList.indexOf(question)
            formViewModel.wmaListener?.notifyItemChanged(index)
        }
    }

    /**
     * Reads the arguments and loads the stored form, then prepares the view model's question set
     * and adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("wmaInfo", WmaInfo::class.java)?.let {
                    wmaInfo = it
                }
                bundle.getParcelable("harvestTag", HarvestTag::class.java)?.let {
                    harvestTag = it
                }
                bundle.getParcelable("exemptReporting", ExemptHunterCredentials::class.java)?.let {
                    exemptReporting = it
                }
            } else {
                bundle.getParcelable<WmaInfo>("wmaInfo")?.let {
                    wmaInfo = it
                }
                bundle.getParcelable<HarvestTag>("harvestTag")?.let {
                    harvestTag = it
                }
                bundle.getParcelable<ExemptHunterCredentials>("exemptReporting")?.let {
                    exemptReporting = it
                }
            }
            bundle.getString("resumeFormId")?.let { id -> resumeFormId = id }
            var formId = bundle.getInt("formID")

            // When no stored form matches formId, form is never assigned, and the later uses of
            // form and formViewModel throw.
            val formResponse = dataManager.getGameCheckFormsById(formId)
            formMd5Hash = formResponse?.md5Hash

            formResponse?.let {
                // form comes from the copy returned by realmManager rather than from the stored
                // response itself, so the removals below edit that copy.
                val formResponseUnmanaged = realmManager.unmanagedCopy(it)
                formResponseUnmanaged?.formInformation?.let {
                    form = it
                }
                // Only one of the two feral swine questions stays: the transport-state one is
                // dropped once a transport has started, otherwise the control-documentation one is
                // dropped.
                if (bundle.getBoolean("isFeralSwine")) {
                    if (dataManager.swineTransportStarted()) {
                        form.formQuestions.removeAll { it.alias == StateConstants.FERAL_SWINE_TRANSPORT_STATE }
                    } else {
                        form.formQuestions.removeAll { it.alias == StateConstants.FERAL_SWINE_CONTROL_DOCUMENTATION_STATE }
                    }
                }
                this.isFeedback = bundle.getBoolean("isFeedback")
            }

            // Question ids marked as errors by the caller are handed to the view model as
            // formAnswers.
            bundle.getIntegerArrayList("errorQuestionIds")?.let {
                formViewModel.formAnswers = it
            }
            this.isCDMAP = bundle.getBoolean("isCDMAP")
        }

        // cameraGalleryPicker is lateinit and must be set before onCreate, or this throws.
        cameraGalleryPicker.register(this)

        val viewModel = formViewModel
        // cache lives on the FormViewModel companion and outlives this fragment; clearing it
        // keeps entries from an earlier form out of this one.
        FormViewModel.cache.value?.clear()
        val fragment = this
        // One adapter per fragment instance. onViewCreated attaches it to the list, and onError
        // and the question observer reach it through wmaListener.
        viewModel.wmaListener = FormAdapter(viewModel, fragment)
        val formInfo = form
        // Configured ignore aliases are stripped from every form except a CDMAP one.
        if (!fragment.isCDMAP) {
            viewModel.config?.goOutdoorsGameCheckSettings?.ignoreQuestionAlias?.let { ignoreQuestionAlias ->
                formInfo.formQuestions.removeAll { ignoreQuestionAlias.contains(it.alias) }
            }
        }
        // When codeTableChildren is null these adds are skipped, and the list is replaced by an
        // empty one in the else branch.
        for (child in formInfo.yesNoAsCodeTableChildren) {
            viewModel.codeTableChildren?.add(child)
        }
        if (viewModel.codeTableChildren != null) {
            for (question in formInfo.formQuestions) {
                // Questions that no Yes/No answer opens as a child are shown from the start
                val isTopLevel = viewModel.codeTableChildren?.let { children ->
                    children.indexOfFirst { it.childQuestionID == question.id } == -1
                } ?: false
                // Admin questions and the customerId question (alias matched without regard to
                // case) are never passed to removeQuestion here.
                if (isTopLevel && !question.adminQuestion && !question.alias.equals("customerId", true)) {
                    viewModel.removeQuestion(question, true)
                }
            }
            // A form with no formType logs the text "null".
            val formTypeId = formInfo.formType?.formID.toString()
            // Logging happens only when the application object exists and its data manager allows
            // it; a new AppDataManager is built for each check.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.i("FormViewModel", formTypeId)
            }
            // Throws if formQuestions has no value at this point.
            for (question in viewModel.formQuestions.value!!) {
                val label = question.label.toString()
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.i("FormViewModel", label)
                }
            }
        } else {
            viewModel.codeTableChildren = ArrayList()
        }
    }

    /**
     * Binds the view, restores an unfinished report and wires the observers that keep answers,
     * adapter and resume record in step.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_form,
            container,
            false
        )

        binding.vm = formViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The Places client is set up once per process, and only when a remote key is available;
        // with no key it stays uninitialized.
        if (!Places.isInitialized()) {
            dataManager.getRemoteAppKeys()?.android?.googlePlacesAPIKey
                ?.let { apiKey ->
                    Places.initializeWithNewPlacesApiEnabled(
                        requireContext(),
                        apiKey
                    )
                }
        }

        // LiveData replays its current value to a new observer. Remembering it keeps that first
        // replay from clearing the request; only a real change clears it, for example 2 then 3.
        var observedPage = pageViewModel.pageNumber.value
        pageViewModel.pageNumber.observe(viewLifecycleOwner, { page ->
            if (page != observedPage) {
                observedPage = page
                // postValue is delivered later on the main thread. The harvestRequest observer
                // below skips the null it carries.
                formViewModel.harvestRequest.postValue(
                    null
                )
            }
        })

        var saveHarvestRecordRequest: SaveHarvestRecordRequest? = null
        // Resume data is restored only for a form that is neither a WMA check-in nor feedback. For
        // those two kinds the request handed to the view model stays null.
        if ((wmaInfo == null) && !isFeedback) {
            resumeFormId?.let { formId ->
                val responses = dataManager
                    .getResumeHarvestSubmission(formId)
                saveHarvestRecordRequest = responses
                // Response keys are question ids as text: "17" becomes 17, a non-numeric key is
                // dropped, and repeated ids are kept once.
                val answeredQuestionIds4 =
                    saveHarvestRecordRequest?.newFormResponse
                        ?.mapNotNull {
                        it.key.toLongOrNull()
                    }?.distinct()
                answeredQuestionIds4?.let {
                    for (i in it) {
                        val resumedQuestion = form.formQuestions.find {
                            it.id == i
                        }
                        resumedQuestion?.let { q ->
                            val answer = if (q.qType == QuestionType.Address) {
                                AddressServiceHolder.fromString(
                                    responses?.newFormResponse?.get(i.toString())?.answer ?: ""
                                ).toJsonString()
                            } else {
                                responses?.newFormResponse?.get(i.toString())?.answer
                            }
                            // The answer goes both on the form's question and on the matching
                            // visible question. A question that is not visible is passed to
                            // removeQuestion with false.
                            q.answer = answer
                            val formQuestion = formViewModel.formQuestions.value
                                ?.find { formQuestion ->
                                q.id == formQuestion.id
                            }
                            if (formQuestion != null) {
                                formQuestion.answer = answer
                            } else {
                                formViewModel.removeQuestion(q, false)
                            }
                        }
                    }
                }
                // Saved images are restored the same way, keyed by question id, with the image
                // file path as the answer; unmatched questions go to removeQuestion with true.
                val answeredQuestionIds2 = saveHarvestRecordRequest?.images?.mapNotNull { t ->
                    t.key.toLongOrNull()
                }?.distinct()
                answeredQuestionIds2?.let {
                    for (i in it) {
                        val resumedQuestion = form.formQuestions.find {
                            it.id == i
                        }
                        resumedQuestion?.let { q ->
                            q.answer = saveHarvestRecordRequest?.images?.get(i.toString())?.imageFilePath
                            val formQuestion = formViewModel.formQuestions.value
                                ?.find { formQuestion ->
                                q.id == formQuestion.id
                            }
                            if (formQuestion != null) {
                                formQuestion.answer =  saveHarvestRecordRequest?.images?.get(i.toString())?.imageFilePath
                            } else {
                                formViewModel.removeQuestion(q, true)
                            }
                        }
                    }
                }
            }
            // Guarantees a non-null request when nothing was resumed.
            // A new report on a tag is kept under its tag, where the tag list looks for it to resume.
            if (saveHarvestRecordRequest == null && harvestTag != null) saveHarvestRecordRequest = SaveHarvestRecordRequest().apply { harvestTagID = harvestTag?.id }
            // Covers the case where there is neither a resumed record nor a tag.
            if (saveHarvestRecordRequest == null) saveHarvestRecordRequest = SaveHarvestRecordRequest()
            // runBlocking waits on this thread until the resume record has been written.
            if ((wmaInfo == null) && !isFeedback && config.goOutdoorsGameCheckSettings?.resumeSettings?.enabled == true) {
                runBlocking {
                    dataManager.updateResumeHarvestReport(saveHarvestRecordRequest!!)
                }
            }
        }
        // Set synchronously with value, so the observers added below see this request first.
        formViewModel.harvestRequest.value = saveHarvestRecordRequest

        if ((wmaInfo == null) && !isFeedback) {
            formViewModel.harvestRequest.value?.let {
                // Stores the current request at once. The observer below stores each later
                // non-null request.
                runBlocking { dataManager.addResumeHarvestReport(it) }
            }

            formViewModel.harvestRequest.observe(viewLifecycleOwner) { request ->
                if (request != null) {
                    runBlocking { dataManager.addResumeHarvestReport(request) }
                }
            }
        }

        if ((wmaInfo == null) && !isFeedback) {
            // The customer chosen for the report: its questions are fitted to it, and the unfinished report is kept.
            pageViewModel.preselectedValueId.observe(viewLifecycleOwner) { id ->
                id?.toIntOrNull()?.let { lifecycleScope.launch { customerLoadAction(this@FormFragment, it) } }
            }
            // Each answer is kept in the unfinished report, so that it can be resumed.
            formViewModel.formQuestions.observe(viewLifecycleOwner) {
                // Each emission launches a separate coroutine; nothing cancels an earlier one.
                if (config.goOutdoorsGameCheckSettings?.resumeSettings?.enabled == true) lifecycleScope.launch { resumeCheckAction(this@FormFragment) }
            }
        }

        // Admin Yes/No questions always get answer code 6; other Yes/No questions get it only
        // while they have no code.
        formViewModel.formQuestions.observe(viewLifecycleOwner) { questions ->
            if (questions != null) {
                for (question  in questions) {
                    if (question.qType == QuestionType.YesNo) {
                        if (question.adminQuestion) {
                            question.answerCode = 6
                        } else if (question.answerCode == null) {
                            question.answerCode = 6
                        }
                    }
                }
            }
            // The form's list shows the questions now visible.
            formViewModel.wmaListener?.let { adapter ->
                adapter.questions = questions.orEmpty()
                // An answer written while the list binds its rows (the pin's location) comes from
                // the row being bound, which already shows it.
                if (!binding.recyclerView1.isComputingLayout) adapter.notifyDataSetChanged()
            }
        }

        // For feedback on a page other than 0, only that page's questions stay in
        // form.formQuestions; for example, on page 2 questions with pageId 3 are removed.
        if (this.isFeedback) {
            val pageNumber = pageViewModel.pageNumber.value
            if (pageNumber != null && pageNumber != 0) {
                form.formQuestions.removeIf { question -> question.pageId != pageNumber }
            }
        }

        return binding.root
    }

    /**
     * The listener is removed before super, while binding still refers to this view's list.
     */
    override fun onDestroyView() {
        binding.recyclerView1.removeRecyclerListener(scrollListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemDec = PageItemDecoration(requireContext())

        // The list uses the adapter created in onCreate, so rows bind against the same view model
        // the observers update.
        with(binding.recyclerView1) {
            layoutManager = LinearLayoutManager(context)
            adapter = formViewModel.wmaListener
            addItemDecoration(itemDec)
            addRecyclerListener(scrollListener)
        }

        // The empty observer only keeps stateFlow active for as long as the view exists.
        formViewModel.stateFlow.observe(viewLifecycleOwner) { }
        // Returning the insets unchanged replaces the view's default inset handling and consumes
        // nothing.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            insets
        }
    }

    /**
     * Static fields shared by every instance and by Java callers; both read 0.0 until assigned.
     */
    companion object {
        @JvmField
        var latitude = 0.0

        @JvmField
        var longitude = 0.0
    }
}
