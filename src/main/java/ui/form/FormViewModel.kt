/*
 * Keeps the live state of a harvest-record form and applies its rules: which questions are on
 * screen, what each picker offers, what a changed answer shows or hides, and whether the form may
 * be submitted. formQuestions is the ordered list the screen shows. codeTableChildren links a
 * parent's answer to a child question, and onAnswerChanged follows those links to insert children
 * through removeQuestion or take them off through clearDependentAnswers, then asks wmaListener to
 * scroll to questions whose choices changed. WMA, deer management unit and county pickers are
 * rebuilt from the current county, bear zone, hunt area and additional filter answers.
 * validateForm returns the first error text or null; submitRecord then copies the answers and
 * resized, Base64-encoded JPEG images into a SaveHarvestRecordRequest inside
 * realmManager.modifyObject and posts it on harvestRequest.
 */
package ui.form

import app.callbacks2.FormAdapter
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.graphics.scale
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CompositeAnswer
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.FormCodeTableChild
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.LocationInfo
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.models.SaveHarvestRecordImage
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.TagValidationResult
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.harvest.FormFragment
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.toRealmDictionary
import io.realm.kotlin.ext.toRealmList
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Base64
import java.util.Locale
import com.talderix.gooutdoors.MainApplication

/**
 * Takes the form definition and keeps a reference to the fragment that shows it, whose context,
 * binding.recyclerView1 and wmaInfo are read directly by onAnswerChanged and validateForm.
 */
class FormViewModel(
    val formInfo: FormInformation,
    private val formFragment: FormFragment
): GoOutdoorsBaseViewModel() {
    companion object {
        /**
         * Shared by every instance: maps a question id to whether its checkbox is ticked.
         * validateForm treats a missing id as unticked, so a required CheckBox fails unless true
         * has been stored for its id.
         */
        val cache = MutableLiveData<HashMap<Long, Boolean>>().also { it.value = HashMap() }
    }
    /**
     * The questions now on the form, kept sorted by order; methods either mutate the list and
     * reassign value, or publish a new list, so observers are notified.
     */
    val formQuestions = MutableLiveData<MutableList<FormQuestion>>().also { it.value = ArrayList() }
    /**
     * Holds the request built by the last submitRecord; a later submit refills that same object
     * instead of creating a new one.
     */
    val harvestRequest = MutableLiveData<SaveHarvestRecordRequest>()
    /**
     * Adapter callback used to scroll to a question and to read its answerCache; while it is null,
     * scrolling and cached answers are skipped.
     */
    var wmaListener: FormAdapter? = null
    /**
     * Copy of the form's parent-child links: an entry says that when question questionID has the
     * value answer, question childQuestionID belongs on the form. Several entries may point at one
     * child, which clearDependentAnswers uses to keep a child that another parent still triggers.
     */
    var codeTableChildren: ArrayList<FormCodeTableChild>? = ArrayList(formInfo.formCodeTableChildren)
    val stateFlow = MutableLiveData<Any?>(null)
    var formAnswers: List<Any>? = null
    var lastAnswer: String = ""
    val isLoading = MutableLiveData<Boolean>().also { it.value = false }
    /**
     * Evaluated once, on first use, from config; validateForm reads this one, while the other
     * methods go through isWmaFilterEnabled and wmaFilterLazy, which tests the same setting.
     */
    private val wmaFilterEnabled: Lazy<Boolean> = lazy {
        config?.goOutdoorsGameCheckSettings?.wmaAdditionalFilter != null
    }

    /** The pin of a pin-drop question: a map tap or the stored answer puts it here. */
    val pinLocation = MutableLiveData<LocationInfo?>(null)

    /** When on, coordinate questions are filled from the device location as they are shown. */
    val useCurrentLocation = MutableStateFlow(false)

    /**
     * Builds the WMA picker choices from the current county, bear zone and, when configured, the
     * additional filter answer. When a county is answered the result is a blank entry plus
     * matching WMAs, so a size of 1 means nothing matched; filterPickerValues relies on that.
     */
    fun buildWmaValues(additionalPredicateValue: CodeTableValue? = null): ArrayList<CodeTableValue> {
        // The WMA question is looked up in the full definition, so its code table is found even
        // when that question is not on screen.
        val wmaQuestion = formInfo.formQuestions.firstOrNull { it.alias == "WMAID" }
        val codeTableID = wmaQuestion?.codeTableID
        // The blank entry lets the picker show no selection; it is the whole result when either
        // early return below is taken.
        var wmaValues = ArrayList<CodeTableValue>().apply { add(CodeTableValue("", "")) }
        val codeTableInfo = formInfo.codeTableInformation.firstOrNull { it.codeTableID == codeTableID } ?: return wmaValues
        if (!formInfo.hasWmas) return wmaValues
        var wildlifeUnits = formInfo.wildlifeManagementAreaUnits
        // With the additional filter on, units are narrowed to those whose areaType equals the
        // chosen filter value's desc, or have no areaType at all. The narrowing applies only when
        // that value is a trigger answer of the filter question in codeTableChildren.
        if (this.isWmaFilterEnabled()) {
            val additionalFilterAlias = this.config?.goOutdoorsGameCheckSettings?.wmaAdditionalFilter?.additionalFilterAlias
            val additionalFilterQuestion = this.formQuestions.getValue()?.firstOrNull {
                it.alias == additionalFilterAlias
            }
            // filterPickerValues passes a candidate value here to test it before it is chosen;
            // without one, the filter question's stored answer is looked up in its code table.
            var selectedValue = additionalPredicateValue
            if (selectedValue == null) {
                val codeTableInfo = this.formInfo.codeTableInformation.firstOrNull {
                    it.codeTableID == additionalFilterQuestion?.codeTableID
                }
                selectedValue = codeTableInfo?.codeTableValues?.firstOrNull {
                    it.valueId == additionalFilterQuestion?.answer
                }?.convertToCodeTableValue()
            }
            selectedValue?.let { predicateValue ->
                this.codeTableChildren?.firstOrNull {
                    it.questionID == additionalFilterQuestion?.id && it.answer == predicateValue.valueId
                }?.let {
                    wildlifeUnits = wildlifeUnits.filter {
                        it.areaType == predicateValue.desc || it.areaType == null
                    }.toRealmList()
                }
            }
        }
        // County and bear zone come from questions currently on the form, so a question that is
        // not shown counts as unanswered.
        val countyQuestion = this.formQuestions.getValue()?.firstOrNull { it.alias == "HarvestCountyID" }
        val bearZone = this.formQuestions.getValue()?.firstOrNull { it.alias == "BearZoneID" }
        val wmaQuestionForValidation = this.formInfo.formQuestions.firstOrNull { it.alias == "WMAID" }
        // Both answered: keep units in that county whose gameZoneId equals the bear zone answer,
        // where an empty zone answer matches every zone. E.g. county "001" with zone "" keeps
        // every unit in county 001.
        if (countyQuestion != null && countyQuestion.answer != null && bearZone != null && bearZone.answer != null) {
            for (unit in wildlifeUnits) {
                if (unit.countyCode != countyQuestion.answer) continue
                if (bearZone.answer?.isEmpty() == true || unit.gameZoneId == bearZone.answer) {
                    // A unit becomes a choice only if its wmaId has a code table value with a
                    // display, and that value lists the WMA question's id in questionIDs (or no
                    // WMA question is found).
                    codeTableInfo.codeTableValues.firstOrNull { it.valueId == unit.wmaId.toString() }
                        ?.let {
                            if (it.display != null) {
                                if (wmaQuestionForValidation?.id == null ||
                                    it.questionIDs.contains(wmaQuestionForValidation.id.toInt())
                                ) {
                                    wmaValues.add(
                                        CodeTableValue(it.display ?: "", unit.wmaId.toString())
                                    )
                                }
                            }
                        }
                }
            }
            // Several units can share one wmaId, so duplicates are dropped; distinctBy keeps the
            // first.
            wmaValues = ArrayList(wmaValues.distinctBy { it.valueId })
        } else if (countyQuestion != null && countyQuestion.answer != null) {
            for (unit in wildlifeUnits) {
                if (unit.countyCode != countyQuestion.answer) continue
                codeTableInfo.codeTableValues.firstOrNull { it.valueId == unit.wmaId.toString() }
                    ?.let {
                        if (it.display == null) return@let
                        if (wmaQuestionForValidation?.id != null &&
                            !it.questionIDs.contains(wmaQuestionForValidation.id.toInt())
                        ) return@let
                        wmaValues.add(CodeTableValue(it.display ?: "", unit.wmaId.toString()))
                    }
            }
            wmaValues = ArrayList(wmaValues.distinctBy { it.valueId })
        } else {
            // Neither answered: every value of the WMA code table as given, without the blank
            // entry added above.
            wmaValues = ArrayList(codeTableInfo.spinnerValues)
        }
        // Sorted by desc; the blank entry has an empty desc, so it stays first.
        return ArrayList(wmaValues.sortedWith(compareBy<CodeTableValue> { it.desc }))
    }

    /**
     * Copies the form into r: form id, who is submitting, each answer and each uploaded image.
     * submitRecord calls it inside realmManager.modifyObject.
     */
    fun fillHarvestRequest(
        r: SaveHarvestRecordRequest,
        cid: String?,
        credentials: ExemptHunterCredentials?
    ) {
        formInfo.formType?.formID?.let { formId ->
            r.formId = formId.toInt()
        }
        // A cid is sent encrypted only when no exempt-hunter credentials are given; with
        // credentials, those are set and cid is ignored. If encryption returns null, encryptedCID
        // keeps whatever value r already had.
        if (cid != null && credentials == null) {
            val encryptedCID = encryptionService.encryptCid(cid)
            encryptedCID?.let { r.encryptedCID = it }
        } else if (credentials != null)
            r.exemptHunterCredentials = credentials

        // Answers are keyed by question id. An Address answer is stored JSON, parsed and turned
        // back into text through AddressServiceHolder's toString, and a null answer becomes an
        // empty string. Uploaders are handled below instead.
        formQuestions.getValue()?.filter { it.qType != QuestionType.DocumentUploader }?.let { questions ->
            val answers = questions.associate { q ->
                q.id.toInt() to when (q.qType) {
                    QuestionType.Address ->
                        AddressServiceHolder.Companion.fromJson(q.answer).toString()
                    else -> q.answer ?: ""
                }
            }
            AppUtils.toRealmAnswerDictionary(answers, formInfo)?.let { r.newFormResponse = it }
        }

        // Each DocumentUploader answer is a local file path; images are keyed by the question id
        // as text.
        formQuestions.getValue()?.filter {
            it.qType == QuestionType.DocumentUploader
        }?.let { questions ->
            val images: Map<String, SaveHarvestRecordImage> = questions.associate { q ->
                q.id.toString() to SaveHarvestRecordImage().also { image ->
                    image.mimeType = "image/jpeg"
                    image.imageFilePath = q.answer
                    // Defaults when the config has no setting: JPEG quality 100 and a longest side
                    // of 1280 pixels.
                    val quality: Int = this.config?.goOutdoorsGameCheckSettings?.imageQuality ?: 100
                    val threshold:Int = this.config?.goOutdoorsGameCheckSettings?.imageDimensionThreshold ?: 1280
                    val bitmap = BitmapFactory.decodeFile(q.answer)?.let { original ->
                        val width = original.width
                        val height = original.height

                        // Only images wider or taller than the threshold are shrunk, keeping the
                        // aspect ratio. E.g. 4000x3000 with threshold 1280 gives ratio 1.333 and
                        // 1280x960; a 3000x4000 portrait gives 960x1280.
                        return@let if (width > threshold || height > threshold) {
                            val aspectRatio: Double = width.toDouble() / height
                            val newWidth: Int
                            val newHeight: Int

                            if (width > height) {
                                newWidth = threshold
                                newHeight = (threshold / aspectRatio).toInt()
                            } else {
                                newWidth = (threshold * aspectRatio).toInt()
                                newHeight = threshold
                            }
                            original.scale(newWidth, newHeight)
                        } else original
                    }
                    // The size logged is the decoded bitmap's byteCount in memory, not the length
                    // of the JPEG.
                    bitmap?.let {
                        val out = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                        image.data = String(Base64.getEncoder().encode(out.toByteArray()), Charsets.UTF_8)
                        AppUtils.logAnalyticsEvent(
                            "image_upload",
                            android.util.Pair("name", q.answer),
                            android.util.Pair("size", it.byteCount)
                        )
                    } ?: run {
                        // When the path cannot be decoded, the image takes its data from the image
                        // already on r under the same id, read before the dictionary is replaced
                        // below; with no such image its data stays unset.
                        r.images.get(q.id.toString())?.let { rImage ->
                            image.data = rImage.data
                        }
                    }
                }
            }
            // Replaces the whole dictionary, so images for uploaders no longer on the form are
            // dropped from the request.
            r.images = images.toRealmDictionary()
        }
    }

    /**
     * Puts question onto the form: it is added, and the list re-sorted by order with null orders
     * first, only when no question with the same id is present. With clearAnswer the answer is
     * cleared even when the question is already there.
     */
    fun removeQuestion(
        question: FormQuestion,
        clearAnswer: Boolean = true
    ) {
        if (clearAnswer) question.answer = null
        formQuestions.getValue()?.let {
            if (!it.any { q -> q.id == question.id }) {
                formQuestions.value = formQuestions.getValue()?.let { questions ->
                    (questions + question).sortedWith(compareBy<FormQuestion> { q -> q.order }).toMutableList()
                }
            }
        }
    }

    /**
     * Lists the deer management units of the answered county after a blank entry and stores them
     * as the DMU question's filteredPickerList. With no county answer or no units, the stored list
     * is left as it was and only the blank entry is returned.
     */
    fun buildDeerManagementUnitValues(): ArrayList<CodeTableValue> {
        val dmuValues = ArrayList<CodeTableValue>()
        dmuValues.add(CodeTableValue("", ""))
        if (formInfo.hasDeerManagementUnit) {
            val dmuQuestion = formQuestions.value?.firstOrNull { it.alias == "DeerManagementUnitID" }
            val deerManagementUnits = formInfo.deerManagementUnits
            val countyQuestion = formQuestions.value?.firstOrNull { it.alias == "HarvestCountyID" }
            if (countyQuestion?.answer != null && deerManagementUnits.isNotEmpty()) {
                val countyCode = countyQuestion.answer
                for (unit in deerManagementUnits) {
                    if (unit.countyCode == countyCode) {
                        dmuValues.add(CodeTableValue(unit.unit, unit.dmuId.toString()))
                    }
                }
                dmuQuestion?.filteredPickerList = dmuValues
            }
        }
        return dmuValues
    }

    /**
     * Hides choices that would lead to an empty WMA picker. With the additional filter on and
     * aliased LandTypeID, a value is dropped when it triggers a child of questionId and
     * buildWmaValues for it yields only the blank entry; this calls buildWmaValues once per
     * candidate value.
     */
    fun filterPickerValues(values: ArrayList<CodeTableValue>, questionId: Long?): List<CodeTableValue> {
        if (isWmaFilterEnabled()) {
            val additionalFilterAlias = config?.goOutdoorsGameCheckSettings?.wmaAdditionalFilter?.additionalFilterAlias
            if (additionalFilterAlias == "LandTypeID") {
                val childAnswers = codeTableChildren?.filter { it.questionID == questionId }?.map { it.answer }
                // drop values that would leave no WMA to pick
                return values.filterNot {
                    childAnswers != null && childAnswers.contains(it.valueId) && buildWmaValues(it).size <= 1
                }
            }
        }
        // Otherwise, when there is no WMA to pick, values mentioning "wma" or equal to "gameland"
        // are dropped, ignoring case.
        if (buildWmaValues().size == 1) {
            return values.filter {
                !it.desc.contains("wma", true) && !it.desc.equals("gameland", true)
            }
        }
        return values
    }

    /**
     * Returns null for an index outside the list, or when the list is unset, instead of throwing.
     */
    fun getQuestionAt(index: Int): FormQuestion? {
        formQuestions.getValue()?.let {
            if (index >= 0 && index < it.size) {
                return formQuestions.getValue()?.get(index)
            }
        }
        return null
    }

    /**
     * Converts each entry of the state code table; the result is empty when the form has no state
     * list.
     */
    fun getStateValues(): ArrayList<CodeTableValue> {
        val stateValues = java.util.ArrayList<CodeTableValue>()
        formInfo.stateListCodeTable?.let { list ->
            for (value in list) {
                stateValues.add(value.convertToCodeTableValue())
            }
        }
        return stateValues
    }

    /**
     * DropDown questions take their options from formInfo's per-question list; every other type
     * takes them from its code table.
     */
    fun getQuestionValues(question: FormQuestion): List<CodeTableValue> {
        return if (question.qType == QuestionType.DropDown)
            this.formInfo.getFormQuestionValuesList(question)
        else this.formInfo.getAnswersFromCodeTable(question)
    }

    /**
     * Takes question off the form and clears its answer, then follows codeTableChildren from it:
     * each child is taken off the same way, recursively, unless another parent of that child, an
     * entry with the same childQuestionID, still has its trigger answer.
     */
    fun clearDependentAnswers(question: FormQuestion?) {
        if (question == null) return
        val answer = question.answer
        question.answer = null
        // minus drops the first element equal to question and builds a new list, which is then
        // published.
        formQuestions.value = formQuestions.value?.minus(question)?.toMutableList()

        this.codeTableChildren?.filter {
            it.questionID == question.id
        }?.forEach { child ->
            val siblings = this.codeTableChildren?.filter {
                it.childQuestionID == child.childQuestionID && it.id != child.id
            }
            // E.g. child C is shown when parent A is "1" or parent B is "2"; clearing A keeps C if
            // B's current answer is "2". A parent that is no longer on the form matches only
            // through a null answer.
            var hasSiblingMatches = false
            siblings?.let {
                hasSiblingMatches = it.isNotEmpty() && it.any {
                    val matchingSiblingQuestion = this.formQuestions.value?.firstOrNull { q ->
                        q.id == it.questionID
                    }
                    matchingSiblingQuestion?.answer == it.answer
                }
            }
            if (child.questionID == question.id && !hasSiblingMatches) {
                val childQuestion = this.formQuestions.value?.firstOrNull { q ->
                    q.id == child.childQuestionID
                }
                this.clearDependentAnswers(childQuestion)
            }
        }
    }

    /**
     * Same config test as wmaFilterEnabled, read through isWmaFilterEnabled; being lazy, the
     * config is read once per view model.
     */
    val wmaFilterLazy: Lazy<Boolean> = lazy {
        config?.goOutdoorsGameCheckSettings?.wmaAdditionalFilter != null
    }
    private fun isWmaFilterEnabled(): Boolean {
        return wmaFilterLazy.value
    }

    /**
     * Creates the dictionary on first use. putIfAbsent keeps the first value stored for a key, so
     * later calls with the same key change nothing; an index outside the list does nothing.
     */
    fun setAdditionalAnswer(index: Int, key: String, value: String?) {
        val q = getQuestionAt(index)
        if (q?.additionalFormAnswers == null && q != null) {
            q.additionalFormAnswers = realmDictionaryOf()
        }
        q?.additionalFormAnswers?.putIfAbsent(key, value)
    }

    /**
     * Stores a new answer and updates the form around it: shows or hides child questions through
     * codeTableChildren, rebuilds dependent picker lists, resets answers that depend on it and
     * scrolls to affected questions. Everything after the store runs only when the answer differs
     * from the old one.
     */
    fun onAnswerChanged(
        parentQuestion: FormQuestion,
        s: String?
    ) {
        val message = "setAnswer called: ${parentQuestion.label} - $s"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i("FormViewModel", message)
        }

        val deletedQuestions = ArrayList<Long>()
        var appendedAnswer = ""
        // A length is picked as a whole part and a fraction, each call bringing one of them and
        // keeping the other from the stored answer. E.g. stored "12.5": s "14" gives "14.5", s
        // "0.25" gives "12.25", and a null s gives "12.0".
        if (parentQuestion.qType == QuestionType.LengthIncrements) {
            appendedAnswer = if (s != null && !s.contains("0.")) {
                "${s.substringBefore(".")}.${parentQuestion.answer?.substringAfter('.') ?: ""}"
            } else {
                "${parentQuestion.answer?.substringBefore('.') ?: ""}.${s?.substringAfter('.') ?: "0"}"
            }
        }
        // Compared before the answer is overwritten, against s as passed in.
        val answerChanged = parentQuestion.answer != s
        parentQuestion.answer = if (appendedAnswer != "") appendedAnswer else s
        val index = this.formQuestions.value?.indexOfFirst { it.id == parentQuestion.id }

        // A null answer does not republish the list; otherwise the question is written back at its
        // index and value is reassigned to notify observers.
        if (index != null && s != null && index != -1) {
            this.formQuestions.value?.set(index, parentQuestion)
            this.formQuestions.value = this.formQuestions.value
        }

        if (!answerChanged) return

        // For each link from this question: when the link's answer is one of the comma-separated
        // answers and its child is not on the form, the child is inserted through removeQuestion
        // and recorded in deletedQuestions, which the checks below read.
        this.codeTableChildren?.filter {
            it.questionID == parentQuestion.id
        }?.forEach { child ->
            var clearAnswers = false
            val childFormQuestion = formInfo.formQuestions.firstOrNull { q ->
                q.id == child.childQuestionID
            }
            if (this.formQuestions.value?.contains(parentQuestion) == true) {
                val parentAnswers = parentQuestion.answer?.split(",")
                if (parentAnswers?.contains(child.answer) == true) {
                    clearAnswers = this.formQuestions.value?.none { it.id == child.childQuestionID } == true
                }
            }
            if (clearAnswers) {
                childFormQuestion?.let {
                    removeQuestion(it, true)
                    deletedQuestions.add(it.id)
                }

                val mappedAnswers = this.codeTableChildren!!.filter { it.questionID == parentQuestion.id }
                val optionsMapped = parentQuestion.answer?.split(",") ?: listOf()

                val filteredAnswers = mappedAnswers.filter {
                    it.childQuestionID != childFormQuestion?.id || optionsMapped.contains(it.answer)
                }.map { it.answer }
                var unmappedOptionsCount = optionsMapped.count { it !in filteredAnswers }
                val isIncompleteMapping = mappedAnswers.size > 1 &&
                        filteredAnswers.isNotEmpty() &&
                        !(filteredAnswers.containsAll(optionsMapped)) &&
                        unmappedOptionsCount == 0

                if (isIncompleteMapping) {
                    val otherChildQuestions = this.formQuestions.value?.filter { q ->
                        q.id != childFormQuestion?.id &&
                        this.codeTableChildren
                            ?.map { it.childQuestionID }
                            ?.contains(q.id) ?: false
                    }
                    otherChildQuestions?.forEach { q ->
                        this.clearDependentAnswers(q)
                    }
                }
            }
            // The trigger answers linking this parent to this particular child.
            val childAnswers: List<String>? = this.codeTableChildren?.filter {
                it.questionID == parentQuestion.id && it.childQuestionID == childFormQuestion?.id
            }?.map {
                it.answer
            }
            val parentAnswers: List<String>? = parentQuestion.answer?.split(",")
            // True when the child was not inserted earlier in this call; only then may it be taken
            // off below.
            val wasQuestionPreviouslyRemoved = deletedQuestions.indexOf(childFormQuestion?.id) == -1
            // parentAnswerDeselected: none of the current answers triggers this child.
            // parentAnswerIsNotTriggerAnswer: none triggers any child of this parent. A null
            // answer makes the first false and the second true.
            val parentAnswerDeselected = parentAnswers?.none { childAnswers?.contains(it) == true } == true
            val parentAnswerIsNotTriggerAnswer = this.codeTableChildren?.firstOrNull {
                it.questionID == parentQuestion.id &&
                        parentAnswers?.contains(it.answer) == true
            } == null
            val childQuestionStillOnForm = formQuestions.value?.indexOfFirst { it.id == child.childQuestionID } != -1
            // The child is taken off, with its own children, when it is on the form and the new
            // answer no longer triggers it; composite parents never take children off here.
            if (
                (wasQuestionPreviouslyRemoved) &&
                (parentAnswerIsNotTriggerAnswer || parentAnswerDeselected) &&
                (parentQuestion.qType != QuestionType.CompositeQuestion) &&
                (childQuestionStillOnForm)
            ) this.clearDependentAnswers(childFormQuestion)

            // A NoHarvest child not inserted above is shown when the answer is "false" and taken
            // off otherwise. order + 0.1 is truncated by toLong, so parent order 5 gives 5; as the
            // sort is stable and the child is appended last, it lands after every question with
            // order 5.
            childFormQuestion?.let {
                if (it.alias == "NoHarvest" && !deletedQuestions.contains(it.id)) {
                    if (s == "false") {
                        it.order = parentQuestion.order?.let { order ->
                            order + 0.1
                        }?.toLong()
                        this.removeQuestion(it, true)
                        deletedQuestions.add(it.id)
                    } else {
                        this.clearDependentAnswers(it)
                    }
                }
            }
        }

        // A new county changes what the DMU, WMA, additional filter, bear zone and land type
        // questions can offer, so the DMU list is rebuilt and the list scrolls to each of them
        // that is on the form.
        if (parentQuestion.alias.equals("HarvestCountyID", true)) {
            if (formInfo.hasDeerManagementUnit && formInfo.deerManagementUnits.isNotEmpty()) {
                val deerManagementUnitQuestion =
                    formQuestions.value?.firstOrNull { it.alias.equals("DeerManagementUnitID", true) }
                deerManagementUnitQuestion?.let {
                    buildDeerManagementUnitValues()
                    // Posted to the recycler view so the scroll runs after the current change has
                    // been handled.
                    formFragment.binding.recyclerView1.post {
                        wmaListener?.scrollToQuestion(deerManagementUnitQuestion)
                    }
                }
            }
            if (formInfo.hasWmas && formInfo.wildlifeManagementAreaUnits.isNotEmpty()) {
                val q = formQuestions.value?.firstOrNull { it.alias.equals("WMAID", true) }
                q?.let {
                    wmaListener?.scrollToQuestion(it)
                }
            }

            if (isWmaFilterEnabled()) {
                val q = formQuestions.value?.firstOrNull {
                    it.alias == this.config?.goOutdoorsGameCheckSettings?.wmaAdditionalFilter?.additionalFilterAlias
                }
                q?.let {
                    wmaListener?.scrollToQuestion(it)
                }
            }

            val bearzoneQuestion = formQuestions.value?.firstOrNull { it.alias.equals("BearZoneID", true) }
            bearzoneQuestion?.let {
                wmaListener?.scrollToQuestion(it)
            }
            val landTypeQuestion = formQuestions.value?.firstOrNull { it.alias.equals("LandTypeID", true) }
            // Land type is reset only when it comes after the county in order, with a missing
            // order counted as 0; here it becomes null, while a bear zone change below sets it to
            // an empty string.
            if ((landTypeQuestion?.order ?: 0L) > (parentQuestion.order ?: 0L)) {
                landTypeQuestion?.answer = null
                landTypeQuestion?.let {
                    wmaListener?.scrollToQuestion(it)
                }
            }
        }

        // A bear zone change resets a later land type the same way and always scrolls to it.
        if (parentQuestion.alias.equals("BearZoneID", true)) {
            val landTypeQuestion = formQuestions.value?.firstOrNull { it.alias.equals("LandTypeID", true) }
            if ((landTypeQuestion?.order ?: 0L) > (parentQuestion.order ?: 0L)) {
                landTypeQuestion?.answer = ""
            }
            landTypeQuestion?.let {
                wmaListener?.scrollToQuestion(it)
            }
        }

        // A hunt area change limits the county picker to counties mapped to that area, after a
        // blank entry. Here hunt_area_question holds the HarvestCountyID question and
        // county_question the HuntAreas question; the filtered list is stored only when the
        // mapping, code table and answer all exist, while the scroll happens regardless.
        if (parentQuestion.alias.equals("HuntAreas", true) &&
            formInfo.huntAreasToFIPSCountyCodes.isNotEmpty()) {
            val q = formQuestions.value?.firstOrNull { it.alias.equals("HarvestCountyID", true) }
            q?.let {
                ArrayList<CodeTableValue>().apply {
                    add(CodeTableValue("", ""))
                    var hunt_area_question = formQuestions.value?.firstOrNull { it.alias == "HarvestCountyID" }
                    var county_question = formQuestions.value?.firstOrNull { it.alias == "HuntAreas" }
                    val huntAreaCountyInfo = formInfo.huntAreasToFIPSCountyCodes
                    val codeTableInfo = formInfo.codeTableInformation.firstOrNull {
                        it.codeTableID == hunt_area_question?.codeTableID
                    }
                    if (huntAreaCountyInfo.isNotEmpty() && codeTableInfo != null && county_question?.answer != null) {
                        for (info in huntAreaCountyInfo) {
                            if (info.huntAreaId.toString() == county_question.answer) {
                                codeTableInfo.codeTableValues.firstOrNull {
                                    it.valueId == info.countyCode
                                }?.let {
                                    if (it.display != null) {
                                        add(CodeTableValue(it.display ?: "", it.valueId.toString()))
                                    }
                                }
                            }
                        }
                        hunt_area_question?.filteredPickerList = this
                    }
                }
                wmaListener?.scrollToQuestion(q)
            }
        }

        // When the additional filter question changes, the list scrolls to the configured target
        // question, whose choices depend on it.
        if (isWmaFilterEnabled()) {
            if (parentQuestion.alias == config?.goOutdoorsGameCheckSettings?.wmaAdditionalFilter?.additionalFilterAlias) {
                val targetQuestion = formQuestions.getValue()?.firstOrNull {
                    it.alias == config?.goOutdoorsGameCheckSettings?.wmaAdditionalFilter?.targetAlias
                }
                targetQuestion?.let {
                    this.wmaListener?.scrollToQuestion(it)
                }
            }
        }

        config?.let {
            it.goOutdoorsGameCheckSettings?.let {
                it.activityTypeFiltering?.let {
                    // With activity type filtering on and this one of its date questions, the list
                    // scrolls to the question backed by the Events_ActivityTypes table.
                    if (it.enabled && it.dateAliases.contains(parentQuestion.alias)) {
                        formInfo.getQuestionWithCodeTableDbTable("Events_ActivityTypes")?.let { responseedQuestion ->
                            this.wmaListener?.scrollToQuestion(responseedQuestion)
                        }
                    }
                }
            }
        }

        // When the configured CWD county question is answered and the form has CWD counties, the
        // zone question is set from that county and the county's message is shown in a dialog.
        // Nothing happens unless zone question, code and message are all found; the zone answer is
        // written directly, so its own links are not followed.
        if (parentQuestion.alias == config?.goOutdoorsGameCheckSettings?.cwd?.countyAlias &&
            formInfo.cwdCounties.isNotEmpty()) {
            val zoneQuestion = formQuestions.value?.firstOrNull {
                it.alias == this.config?.goOutdoorsGameCheckSettings?.cwd?.cwdZoneAlias
            }
            parentQuestion.answer?.let { countyCode ->
                val cwdCode = formInfo.getAnswerFromCWDCountyCode(countyCode)
                val message = formInfo.getMessageFromCWDCountyCode(countyCode)
                if (zoneQuestion != null && cwdCode != null && message != null) {
                    zoneQuestion.answer = cwdCode.toString()
                    var builder = AlertDialog.Builder(
                        formFragment.requireContext(),
                        2131952894
                    )
                        .setTitle("CWD")
                        .setMessage(message)
                        .setPositiveButton("OK") { dialog, _ -> dialog.cancel() }
                        .create()
                    builder.show()
                }
            }
        }
    }

    /**
     * Reuses the request already on harvestRequest, or starts a new one, fills it inside
     * realmManager.modifyObject, then publishes it with postValue. Being suspend, it must be
     * called from a coroutine.
     */
    suspend fun submitRecord(cid: String?, credentials: ExemptHunterCredentials?) {
        val r: SaveHarvestRecordRequest = harvestRequest.value?.let { it } ?: SaveHarvestRecordRequest()
        this.realmManager.modifyObject(r) {
            fillHarvestRequest(it, cid, credentials)
        }
        harvestRequest.postValue(r)
    }

    /**
     * Returns the first problem as text to show, or null when every question passes; questions are
     * checked in list order and each check returns at once. It also writes: blank answers are
     * filled from the adapter cache, empty MultiSelect questions get isError, and PremiseID and
     * DestinationAddress may lose isRequired.
     */
    fun validateForm(): String? {
        formQuestions.getValue()?.firstOrNull {
            it.alias.equals("PremiseID", ignoreCase = true)
        }.let { premiseIdQuestion ->
            val sdQuestion = this.formQuestions.getValue()?.firstOrNull {
                it.alias.equals("DestinationAddress", ignoreCase = true)
            }
            // With the additional filter on, PremiseID and DestinationAddress become optional. A
            // non-null PremiseID answer must be exactly 7 characters, even an empty one; e.g.
            // "123456" fails, while a null answer passes this check.
            if (premiseIdQuestion != null) {
                if (this.wmaFilterEnabled.value) {
                    sdQuestion?.isRequired = false
                    premiseIdQuestion.isRequired = false
                }
                if (
                    premiseIdQuestion.answer.let { it == null || it.length != 7 } &&
                    premiseIdQuestion.answer != null) {
                    return "Please ensure Premise ID is only 7 characters long"
                }
            }
        }

        // answerCache entries hold label and answer pairs; a question with a blank answer takes
        // the cached value with the same label, so matching is by label text, not id.
        val cachedAnswers = ArrayList<Pair<*, *>>()
        wmaListener?.answerCache?.let {
            for (entry in it.toList()) {
                cachedAnswers.add(entry.second)
            }
        }

        this.formQuestions.getValue()?.let { questions ->
            questions.forEach { cachedAnswer ->
                val cached = cachedAnswers.firstOrNull { it.first == cachedAnswer.label }?.second as String?
                val answer = cachedAnswer.answer
                if ((answer == null || answer.isBlank()) && cached != null && cached.isNotBlank())
                    cachedAnswer.answer = cached
            }
        }

        this.formQuestions.getValue()?.let { questions ->
            questions.forEach { q ->
                if (q.qType == QuestionType.CheckBox && q.isRequired) {
                    if (cache.value?.let { it.getOrDefault(q.id, false) == false } == true)
                        return "${q.label}\n\nPlease make sure to check this box."
                }
                // MultiSelect questions fail when empty even if not required; the bare label is
                // the message.
                if (q.qType == QuestionType.MultiSelect) {
                    if (q.answer.isNullOrEmpty()) {
                        q.isError = true
                        return q.label
                    }
                }
                // A required uploader fails when flagged in error or when it has no file path.
                if (q.qType == QuestionType.DocumentUploader && q.isRequired) {
                    if (q.isError) {
                        return "${q.label}\n\nPlease upload an image."
                    }
                    if (q.answer.isNullOrEmpty()) {
                        return "${q.label}\n\nPlease upload an image."
                    }
                }
                // Generic required check: a blank answer returns just the label.
                if (q.answer.isNullOrBlank() && q.isRequired)
                    return q.label
                // Address answers are JSON; validate returns an error text or null.
                if (q.qType == QuestionType.Address) {
                    AddressServiceHolder.Companion.fromJson(q.answer).validate(q.isRequired)?.let { return it }
                }
                if (q.qType == QuestionType.TextBoxNumeric ||
                    q.qType == QuestionType.TextBox ||
                    q.qType == QuestionType.HarvestTagRegistrationNumber ||
                    q.qType == QuestionType.LengthIncrements) {
                    // Prints bounds with at most one decimal, e.g. 10.0 as "10" and 7.5 as "7.5".
                    val format = java.text.DecimalFormat("0.#")
                    if (q.alias != null && (q.isRequired || !q.answer.isNullOrEmpty())) {
                        try {
                            if (q.maximumValue != null && q.answer != null && q.answer!!.toDouble() > q.maximumValue!!) {
                                return q.label + "\n\nPlease enter a value lower than " + format.format(q.maximumValue)
                            }
                            if (q.minimumValue != null && q.answer != null && q.answer!!.toDouble() < q.minimumValue!!) {
                                return q.label + "\n\nPlease enter a value greater than " + format.format(q.minimumValue)
                            }
                            val maximumDigits = q.maximumDigits
                            val minimumDigits = q.minimumDigits
                            // Equal minimum and maximum digits mean an exact length with dots
                            // excluded: with both 4, "12.34" counts 4 and passes, while "123"
                            // fails.
                            if (maximumDigits != null && minimumDigits != null && q.answer != null) {
                                val max = maximumDigits.toLong()
                                val min = minimumDigits.toLong()
                                val len = q.answer!!.filter { it != '.' }.length.toLong()
                                if (max == min && len != max) return q.label + "\n\nPlease ensure value is exactly " + max + " characters in length (Excluding Decimal Point if applicable)"
                            }
                            // maximumDigits also caps each side of the decimal point, counting
                            // digits only: with 3, "123.45" passes and "1234" fails.
                            if (q.maximumDigits != null && q.answer != null) {
                                val vals = q.answer?.split(".")?.map { part -> part.filter { it.isDigit() } }
                                if (vals?.any { it.length.toLong() > q.maximumDigits!!.toLong() } == true) {
                                    return q.label + "\n\nPlease enter a value with less than or equal to " + q.maximumDigits + " digits before and after the decimal point (if applicable). (Excluding Decimal Point if applicable)"
                                }
                            }
                            // Counts every character except dots, so a minus sign counts toward
                            // the minimum.
                            if (q.minimumDigits != null && q.answer != null) {
                                val len = q.answer!!.filter { it != '.' }.length
                                if (len < q.minimumDigits!!) {
                                    return q.label + "\n\nPlease enter a value with more than or equal to " + q.minimumDigits + " digits. (Excluding Decimal Point if applicable)"
                                }
                            }
                        }
                        catch (ex: Exception) {
                            val message = "Exception caught validating integer question: ${q.alias}"
                            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                                Log.e("FormViewModel", message)
                            }
                            FirebaseCrashlytics.getInstance().recordException(ex)
                            return q.label + "\n\nPlease enter a valid number."
                        }
                    }
                }

                // LatitudeLongitude answers are JSON parsed into LocationInfo, which checks them
                // against the question.
                if (q.qType == QuestionType.LatitudeLongitude) {
                    LocationInfo.Companion.fromJson(q.answer).validate(q)?.let {
                        return it
                    }
                }
                if (q.qType == QuestionType.Time) {
                    q.answer?.let {
                        // A time that LicenseUtils.formatTime turns into an empty string is
                        // rejected.
                        if (LicenseUtils.formatTime(it) == "")
                            return "Invalid Time"
                    }
                }
                // Dates are tried in four US patterns, with padded and unpadded month and day.
                // STRICT resolving rejects impossible days such as the 30th of February instead of
                // adjusting them, and uuuu is used because STRICT with yyyy would also need an
                // era. Only a failure of the last attempt is reported to Crashlytics.
                if (q.qType == QuestionType.Date) {
                    var da: LocalDate? = try {
                        q.answer?.let {
                            LocalDate.parse(
                                it, DateTimeFormatter
                                    .ofPattern("MM/dd/uuuu", Locale.US)
                                    .withResolverStyle(ResolverStyle.STRICT)
                            )
                        }
                    } catch (ex: Exception) {
                        null
                    }
                    if (da == null) {
                        da = try {
                            q.answer?.let {
                                LocalDate.parse(
                                    it, DateTimeFormatter
                                        .ofPattern("M/dd/uuuu", Locale.US)
                                        .withResolverStyle(ResolverStyle.STRICT)
                                )
                            }
                        } catch (ex: Exception) {
                            null
                        }
                    }
                    if (da == null) {
                        da = try {
                            q.answer?.let {
                                LocalDate.parse(
                                    it, DateTimeFormatter
                                        .ofPattern("MM/d/uuuu", Locale.US)
                                        .withResolverStyle(ResolverStyle.STRICT)
                                )
                            }
                        } catch (ex: Exception) {
                            null
                        }
                    }
                    if (da == null) {
                        da = try {
                            q.answer?.let {
                                LocalDate.parse(
                                    it, DateTimeFormatter
                                        .ofPattern("M/d/uuuu", Locale.US)
                                        .withResolverStyle(ResolverStyle.STRICT)
                                )
                            }
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                            null
                        }
                    }

                    // When the fragment's WMA offers a set of dates, the parsed date must be one
                    // of them, and the message shows the earliest and latest; an answer that did
                    // not parse gets no error in this branch.
                    val dates = this.formFragment.wmaInfo?.availableDates()

                    var errorMessage: String? = null
                    if (dates != null && dates.isNotEmpty()) {
                        if (da != null) {
                            errorMessage = if (!dates.contains(
                                    with(AppUtils) {
                                        da.toDate(null)
                                    }
                                )
                            ) {
                                "Invalid Date\n\nValid dates between " +
                                        AppUtils.formatDate(
                                            dates.min(),
                                            "MM/dd/yyyy"
                                        ) + " - " + AppUtils.formatDate(
                                    dates.max(),
                                    "MM/dd/yyyy"
                                )
                            } else {
                                null
                            }
                        }
                    } else {
                        // Otherwise the question's validDateRange applies: LocalDate.MIN or MAX at
                        // one end means that side is open, so the message names only the bounded
                        // side. An answer that did not parse gets "Invalid Date" with no range
                        // text.
                        val fromDate = q.validDateRange.first
                        val toDate = q.validDateRange.second

                        errorMessage = if (fromDate == null || toDate == null) {
                            "No Valid Dates Available"
                        }
                        else if (da == null || da < fromDate || da > toDate) {
                            val fromDateString = AppUtils.formatUsDate(fromDate)
                            val toDateString = AppUtils.formatUsDate(toDate)

                            val infix = if (da == null) ""
                            else if (fromDate != LocalDate.MIN && toDate == LocalDate.MAX) "\nDate must be after " + fromDateString
                            else if (toDate != LocalDate.MAX && fromDate == LocalDate.MIN) "\nDate must be before $toDateString"
                            else if (toDate != LocalDate.MAX && fromDate != LocalDate.MIN) "\nValid dates between $fromDateString - $toDateString"
                            else ""
                            "Invalid Date".plus(infix)
                        } else {
                            null // no errors
                        }
                    }
                    // Date errors are shown under the question label.
                    if (errorMessage != null) return "${q.label}\n$errorMessage"
                }
                // Business PIN tags are checked only when the data manager has business tags;
                // results other than the two handled pass.
                if (q.qType == QuestionType.HarvestTagBusinessPIN) {
                    val tags = this.dataManager.getBusinessTags()
                    if (tags != null) {
                        when (tags.isValid(q)) {
                            TagValidationResult.AnsweredWrong -> return "Incorrect Tag Number and/or Business Pin Entered"
                            TagValidationResult.LeftBlank -> return q.label
                            else -> { }
                        }
                    }
                }
                // The answer is a JSON list of vehicles; each is validated with the fragment's
                // context and the first error found is returned.
                if (q.qType == QuestionType.CustomerVehicleInfo) {
                    if (q.answer == null) {
                        return "Please select a vehicle or create a new one."
                    }
                    var errorMessages = ArrayList<String>()
                    CustomerWMAVehicles.Companion.fromJSONList(q.answer).forEach {
                        it.validate(formFragment.context)?.let {
                            errorMessages.add(it)
                        }
                    }
                    if (errorMessages.isNotEmpty()) {
                        return errorMessages.first()
                    }
                }
                // Email and phone are checked even when not required: a blank answer fails with
                // its own message.
                if (q.qType == QuestionType.Email) {
                    if (q.answer.isNullOrBlank()) {
                        return "Please enter an email address."
                    }
                    if (!LicenseUtils.isValidEmail(q.answer)) {
                        return "Please enter a valid email address."
                    }
                }
                if (q.qType == QuestionType.PhoneNumber) {
                    if (q.answer.isNullOrBlank()) {
                        return "Please enter a phone number."
                    }
                    if (!LicenseUtils.isValidPhone(q.answer)) {
                        return "Please enter a valid phone number."
                    }
                }
                // CompositeAnswer validates the parts and returns the message to show, or null.
                if (q.qType == QuestionType.CompositeQuestion) {
                    var compositeError = CompositeAnswer.validateAnswers(q)
                    if (compositeError != null) return compositeError
                }
            }
        }
        return null
    }
}
