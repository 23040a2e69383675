/*
 * Binds each form question to a reused row of a RecyclerView, showing only the widgets for that
 * question's type and wiring them so that edits reach the view model through onAnswerChanged. Each
 * bind first calls resetHolderViews, which hides most widgets, removes old text watchers and
 * filters, and refills text fields from the stored answer. A chain of checks on the question type
 * then makes the matching widgets visible and attaches listener objects that receive this adapter.
 * The questions list, answerCache, futureTimeCleared and pinObservers are state that these
 * listeners and the companion helpers read or change. Before a row is reused, onViewRecycled saves
 * what it showed into answerCache and then clears the field.
 */
package app.callbacks2

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.FieldHolder
import app.callbacks.FormCallback
import app.dialogs.CancelDialogListener
import app.harvest.FormFragment
import app.imaging.CornerTransformation
import app.ui.adapters.ClickHandler
import ui.form.FormViewModel
import app.checkin.CustomerWMAInformation
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CompositeAnswer
import com.talderix.gooutdoors.models.CoordinateType
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.FieldKind
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.HarvestTagBusinessPin
import com.talderix.gooutdoors.models.LocationInfo
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.utilities.AppLogger
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.ExtraCharFilter
import com.talderix.gooutdoors.utilities.LengthAndCharFilter
import com.talderix.gooutdoors.utilities.PhoneFilter
import com.talderix.gooutdoors.views.MultiSelectSpinner
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.launch
import java.io.File
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import com.talderix.gooutdoors.services.AppDataManager

/**
 * The adapter also implements FormCallback, so the listener objects built during binding are
 * handed this instance. viewModel is the source of questions and the store for answers.
 * formFragment supplies the form, the hosting activity, lifecycle owners and resources.
 */
class FormAdapter(
    val viewModel: FormViewModel,
    val formFragment: FormFragment // Reference to fragment
) : RecyclerView.Adapter<MapViewHolder>(), FormCallback {

    /**
     * getItemCount reads this list, but onBindViewHolder fetches each question from
     * viewModel.getQuestionAt. The two must therefore stay in step, or the row count and the bound
     * questions will not match. The Time, Date and county lookups and scrollToQuestion also search
     * this list.
     */
    var questions: List<FormQuestion> = emptyList()
    /**
     * Keyed by the row's layout position as a string, with a label and text pair as the value. In
     * this file it is written only by onViewRecycled.
     */
    val answerCache = mutableMapOf<String, Pair<String, String>>()
    /**
     * Set to true by clearFutureTime. It is reset to false each time a Time row is bound.
     */
    var futureTimeCleared = false
    /**
     * Holds one pin LiveData observer per holder, so that a rebind can remove the holder's
     * previous observer before adding a new one. Without this, a reused row would keep reacting to
     * location updates for the question it showed before.
     */
    private val pinObservers = mutableMapOf<MapViewHolder, Observer<LocationInfo?>>()

    /**
     * The count comes from the adapter's own list, not from the view model.
     */
    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself. The parent is
        // still passed so the layout params of the inflated root are resolved against it.
        val binding = DataBindingUtil.inflate<FieldHolder>(
            LayoutInflater.from(parent.context),
            2131624095,
            parent,
            false
        )
        // The holder keeps a reference to this adapter along with the binding.
        return MapViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: MapViewHolder, position: Int) {
        // If the view model has no question at this position, the method returns before anything
        // is reset or bound.
        val oldQuestion = viewModel.getQuestionAt(position) ?: return
        // The view model and position are bound to the holder before any of the type-specific
        // views are set up.
        holder.bindViewModel(viewModel, position)
        val wamMap = FormViewModel.cache.value
        if (wamMap != null) {
            wamMap.map { oldQuestion.id to false }
        }
        AppLogger.debug("TAG", "onBindViewHolderMap: $oldQuestion")
        val wmaMap = FormViewModel.cache.value
        val questionId = oldQuestion.id
        AppLogger.debug("TAG", "onBindViewHolderMap questionID:$wmaMap $questionId")
        // Reset views and listeners
        resetHolderViews(holder, oldQuestion)
        // Answer at bind time, shared with the text field watcher
        val answerRef = Ref.ObjectRef<String?>()
        // An ObjectRef gives a single mutable slot holding the answer at bind time. The
        // LengthWatcher for text fields receives this same slot, and the customer address prefill
        // reads it. It is filled before any type check runs.
        answerRef.element = oldQuestion.answer

        // A per-question label color overrides the default that resetHolderViews has just applied.
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on strings it cannot read.
        val labelColor = oldQuestion.labelColor
        if (labelColor != null) {
            holder.binding.formQuestionLabel.setTextColor(Color.parseColor(labelColor))
        }
        // Date
        if (oldQuestion.qType == QuestionType.Date) {
            // The date layout was hidden by resetHolderViews and is shown again only for Date
            // questions.
            holder.binding.dateInclude.root.visibility = View.VISIBLE
            val dayText = holder.binding.dateInclude.day as EditText
            val monthText = holder.binding.dateInclude.month as EditText
            val yearText = holder.binding.dateInclude.year as EditText
            val mainDatePicker = holder.binding.dateInclude.calendarButton

            // Prefill today's date only if `defaultTodaysDate` is enabled
            if (oldQuestion.answer.isNullOrEmpty() && oldQuestion.defaultTodaysDate) {
                // Calendar.getInstance gives the current moment in the default time zone and
                // locale, which supplies today's day, month and year.
                val calendar = Calendar.getInstance()

                with(AppUtils) { dayText.setZeroPaddedText(calendar.get(Calendar.DAY_OF_MONTH).toString()) }
                // Calendar.MONTH is zero-based, with January as 0, so one is added to get the
                // calendar month number.
                with(AppUtils) { monthText.setZeroPaddedText((calendar.get(Calendar.MONTH) + 1).toString()) }
                yearText.setText(calendar.get(Calendar.YEAR).toString())

                // The stored date uses month/day/year order with slashes. The split below, which
                // reads index 0 as the month, 1 as the day and 2 as the year, depends on that
                // order.
                val dateString = "${monthText.text}/${dayText.text}/${yearText.text}"

                // Update UI
                updateParticipantsText(dateString, holder.binding)

                // Save the answer permanently
                viewModel.onAnswerChanged(oldQuestion, dateString)
            } else {
                // The answer must hold at least three slash-separated parts, because get(2) throws
                // for shorter strings. The fields are filled in day, month, year order from
                // indexes 1, 0 and 2.
                if (!oldQuestion.answer.isNullOrEmpty()) {
                    dayText.setText(
                        oldQuestion.answer?.split("/")?.get(1)
                    )
                    monthText.setText(
                        oldQuestion.answer?.split("/")?.get(0)
                    )
                    yearText.setText(
                        oldQuestion.answer?.split("/")?.get(2)
                    )

                    // Update UI
                    updateParticipantsText(oldQuestion.answer, holder.binding)
                }
            }

            // The watchers are added only after the fields have been prefilled, so the setText
            // calls above do not trigger them. Each watcher gets the two other date fields and a
            // distinct index of 0, 1 or 2.
            dayText.addTextChangedListener(SplitFieldWatcher(this, monthText, yearText, holder.binding, oldQuestion, 0))
            monthText.addTextChangedListener(SplitFieldWatcher(this, dayText, yearText, holder.binding, oldQuestion, 1))
            yearText.addTextChangedListener(SplitFieldWatcher(this, monthText, dayText, holder.binding, oldQuestion, 2))

            // The calendar button is handled by a ClickHandler built with code 3 and this row's
            // binding and question.
            mainDatePicker.setOnClickListener(ClickHandler(this, holder.binding, oldQuestion, 3))
        }

        // Checkbox
        if (oldQuestion.qType == QuestionType.CheckBox) {
            // Checkbox questions reuse the radio layout and its button, cast to CheckBox.
            val checkBoxlayout = holder.binding.radioInclude.formQuestionRadio
            val checkBox = holder.binding.radioInclude.formQuestionRadioButton as CheckBox
            checkBoxlayout.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE

            AppLogger.debug("TAG", "onBindViewHolder: ${FormViewModel.cache.value} ${oldQuestion.id}")
            // A required checkbox starts in the error state. The error is cleared below only when
            // the shared cache marks this question as checked.
            if (oldQuestion.isRequired) {
                oldQuestion.error = true
            }
            // FormViewModel.cache is a shared map from question id to a checked flag. The !! means
            // this map must already be populated before any checkbox row binds, or a
            // NullPointerException is thrown. When the flag is set, the box is ticked and "true"
            // is stored.
            if (FormViewModel.cache.value!!.getOrDefault(oldQuestion.id, false)) {
                checkBox.isChecked = true
                oldQuestion.error = false
                viewModel.onAnswerChanged(oldQuestion, "true")
            }
            // The listener is attached after the cached state has been restored, so that restore
            // does not reach the listener. The default tick applied just below does go through it.
            checkBox.setOnCheckedChangeListener(RequiredCheckListener(oldQuestion, this))
            // The "Checked" default applies only when there is no answer yet. An existing answer,
            // including one stored as "false", is never overridden here.
            if (oldQuestion.defaultValue == "Checked" && (answerRef.element.isNullOrEmpty())) {
                checkBox.isChecked = true
            }

        }

        // MultiSelect
        if (oldQuestion.qType == QuestionType.MultiSelect) {
            // The values come from the fragment's form, not from viewModel.getQuestionValues as in
            // the spinner path below.
            val values = formFragment.form.getFormQuestionValuesList(oldQuestion)

            // With zero or one values, the question is shown as a single checkbox, and "false" is
            // stored on each bind. The two-value check that follows is a separate if/else, so
            // these short lists also reach its else branch and get the multi-select spinner as
            // well.
            if (values.isEmpty() || values.size == 1) {
                val checkBoxlayout = holder.binding.radioInclude.formQuestionRadio
                val checkBox = holder.binding.radioInclude.formQuestionRadioButton as CheckBox

                checkBoxlayout.visibility = View.VISIBLE
                setYesNoAnswer("false", oldQuestion, holder.binding, false)
                checkBox.setOnCheckedChangeListener(ToggleListener(this, oldQuestion, holder.binding))
            }

            // If only two choices, treat as yes/no checkbox
            if (values.size == 2) {
                val checkBoxlayout = holder.binding.radioInclude.formQuestionRadio
                val checkBox = holder.binding.radioInclude.formQuestionRadioButton as CheckBox
                val yesNoLabel = holder.binding.radioInclude.formQuestionRadioLabel as TextView

                checkBoxlayout.visibility = View.VISIBLE
                // With exactly two values, the label shows the description of the second value.
                // The 1 passed to CheckedChangeListener below is that same index.
                yesNoLabel.text = values[1].desc

                // Passing null stores a null answer on every bind of this two-value case, and
                // because the value is null, the error flag is left as it is.
                setYesNoAnswer(null, oldQuestion, holder.binding, false)
                checkBox.setOnCheckedChangeListener(CheckedChangeListener(values, this, oldQuestion, holder.binding, 1))
            } else {
                // Multi-select spinner
                val codeTable = holder.binding.questionInput.formQuestionSpinner as MultiSelectSpinner
                // This is the same spinner widget used for code tables, switched into multi-select
                // mode.
                codeTable.visibility = View.VISIBLE
                codeTable.setMultiSelect(true)

                // Stored selections are separated by '|', and the spinner is given the same ids
                // separated by commas. For example, "3|7" becomes "3,7".
                val selectedValues = if (oldQuestion.answer != null) {
                    oldQuestion.answer?.replace("|", ",")
                } else null

                codeTable.setItems(
                    values,
                    selectedValues,
                    oldQuestion.qType,
                    MultiSelectCallback(values, selectedValues, this, oldQuestion, holder.binding)
                )
            }
        }

        // These four types share the spinner path. LengthIncrements is also matched by the text
        // input and length label branches further down, so it shows both a spinner and a text
        // field.
        val allowedTypes = setOf(
            QuestionType.CodeTable,
            QuestionType.YesNo,
            QuestionType.DropDown,
            QuestionType.LengthIncrements
        )

        if (oldQuestion.qType in allowedTypes) {
            // The main spinner is cast to the project's MultiSelectSpinner, which takes the item
            // list, the current selection and a callback.
            val spinner = holder.binding.questionInput.formQuestionSpinner as MultiSelectSpinner

            // Handle click/enable state
            if (oldQuestion.alias != null) {
                val alias = oldQuestion.alias
                // The spinner is locked only when the question's alias equals the configured cwd
                // zone alias. A question with no alias, or one whose alias differs, is always made
                // clickable and enabled again, because a reused row may still carry the locked
                // state.
                if (alias == viewModel.config?.goOutdoorsGameCheckSettings?.cwd?.cwdZoneAlias) {
                    spinner.isClickable = false
                    spinner.isEnabled = false
                } else {
                    spinner.isClickable = true
                    spinner.isEnabled = true
                }
            } else {
                spinner.isClickable = true
                spinner.isEnabled = true
            }

            // Any exception thrown while building the values is caught below, logged and reported
            // to Crashlytics. The spinner is made visible only as the last step of this block, so
            // a failure leaves it hidden, as resetHolderViews left it.
            try {
                AppLogger.info("FormAdapter", "codeTableId = ${oldQuestion.codeTableID}")
                val codeTableID = oldQuestion.codeTableID

                // --- Prepare display values list ---
                val codeTableValues: MutableList<CodeTableValue>?
                if (codeTableID == null && oldQuestion.qType != QuestionType.DropDown) {
                    codeTableValues = arrayListOf(
                        CodeTableValue("", ""),
                        CodeTableValue("Yes", "true"),
                        CodeTableValue("No", "false")
                    )
                } else {
                    // The view model's values are copied into a new ArrayList, so the filters
                    // below work on a copy and do not change the view model's own list.
                    val questionValues = ArrayList(viewModel.getQuestionValues(oldQuestion))
                    var values: Collection<CodeTableValue>? = questionValues
                    val isDeerManagementUnit = oldQuestion.alias == "DeerManagementUnitID"
                    val formInfo = viewModel.formInfo
                    // For the deer management unit alias, a non-empty filteredPickerList takes
                    // priority. Otherwise the list is built by the view model.
                    if (isDeerManagementUnit && formInfo.hasDeerManagementUnit) {
                        values = if (oldQuestion.filteredPickerList.isEmpty()) {
                            viewModel.buildDeerManagementUnitValues()
                        } else {
                            oldQuestion.filteredPickerList.toMutableList()
                        }
                    } else if (oldQuestion.alias == "WMAID" && formInfo.hasWmas) {
                        if (oldQuestion.filteredPickerList.isEmpty()) {
                            val wmaValues = viewModel.buildWmaValues()
                            // When the WMA list has exactly one entry, the values of the form's
                            // first code table are added after it. codeTableInformation must have
                            // at least one element here, or the index throws and the surrounding
                            // catch handles it.
                            if (wmaValues.size == 1) {
                                // A single WMA entry is followed by the form's first code table values
                                val formCodeTableValues =
                                    formFragment.form.codeTableInformation[0].codeTableValues
                                val combined = ArrayList<CodeTableValue>()
                                combined.addAll(wmaValues)
                                for (formValue in formCodeTableValues) {
                                    combined.add(formValue.convertToCodeTableValue())
                                }
                                values = combined
                            } else {
                                values = wmaValues
                            }
                        } else {
                            values = oldQuestion.filteredPickerList.toMutableList()
                        }
                    } else if (oldQuestion.alias == "LandTypeID") {
                        // Land type choices are narrowed by the view model using this question's
                        // id.
                        values = viewModel.filterPickerValues(questionValues, oldQuestion.id)
                    } else if (oldQuestion.alias == "HarvestCountyID") {
                        // The county spinner gets its own focus listener. Its values are replaced
                        // only when filteredPickerList is non-empty; otherwise the full code table
                        // stays.
                        spinner.onFocusChangeListener = SpinnerFocusListener(spinner, this, holder.binding)
                        val filteredPickerList = oldQuestion.filteredPickerList
                        if (filteredPickerList.isNotEmpty()) {
                            values = filteredPickerList
                        }
                    } else if (oldQuestion.alias == "BearZoneID") {
                        // The county question is looked up in the view model's formQuestions, not
                        // in this adapter's list. Bear zones are filtered only once the county has
                        // an answer; before that, the full list is shown.
                        val countyQuestion =
                            viewModel.formQuestions.value?.firstOrNull { it.alias == "HarvestCountyID" }
                        if (countyQuestion?.answer != null) {
                            val bearZoneValues = ArrayList<CodeTableValue>()
                            // Game zones of the WMA units in the selected county
                            var zoneIds: List<String?>? = formInfo.wildlifeManagementAreaUnits
                                .filter { it.countyCode == countyQuestion.answer }
                                .distinctBy { it.gameZoneId }
                                .map { it.gameZoneId }
                            // When no WMA unit matches the county, the bear zone ids listed on the
                            // county's own code table value are used instead. Each id goes through
                            // toInt().toString() so that it compares as the same text as valueId.
                            if (zoneIds!!.isEmpty()) {
                                // Fall back to the bear zones listed on the county's code table value
                                val countyInfo = formInfo.codeTableInformation.firstOrNull {
                                    it.codeTableID == countyQuestion.codeTableID
                                }
                                zoneIds = countyInfo?.codeTableValues
                                    ?.filter { it.valueId == countyQuestion.answer }
                                    ?.flatMap { countyValue -> countyValue.bearZoneIDs.map { it.toInt().toString() } }
                            }
                            // If the fallback finds no county code table at all, the allowed list
                            // is empty. Only the blank entry then survives the filter below.
                            val allowedIds = zoneIds ?: emptyList()
                            // An entry is kept if its id is allowed or if its id is empty, so the
                            // blank "no selection" choice stays at the top of the filtered list.
                            for (value in questionValues.filter {
                                allowedIds.contains(it.valueId) || it.valueId.isEmpty()
                            }) {
                                bearZoneValues.add(value)
                            }
                            values = bearZoneValues
                        }
                    } else if (oldQuestion.codeTableDatabaseTable == "Events_ActivityTypes") {
                        // Activity types are filtered by date range. filterByDateRange can return
                        // null, which leaves codeTableValues null, and the spinner then receives
                        // an empty list.
                        values = filterByDateRange(questionValues)
                    }
                    // Every branch above assigns a List, so the unchecked cast from Collection
                    // holds for these paths.
                    @Suppress("UNCHECKED_CAST")
                    codeTableValues = (values as List<CodeTableValue>?)?.toMutableList()
                }

                // The spinner's multi-select mode follows the question's isMultiSelect flag, and
                // the current selection is shown.
                spinner.setMultiSelect(oldQuestion.isMultiSelect)
                spinner.setVisibleSelection(true)

                // The county answer is read from the adapter's questions, which can differ from
                // the view model's formQuestions used for bear zones.
                val countyAnswer = questions.firstOrNull { it.alias == "HarvestCountyID" }?.answer

                // --- Determine the currently selected value ---
                val selectedValue = when {
                    // Only the fractional part of a length answer selects an option. For example,
                    // "12.5" becomes "0.5", which matches the option whose asFloat is 0.5. A null
                    // answer gives "0.0". An answer with no '.' is kept whole by substringAfter,
                    // so "12" becomes "0.12".
                    oldQuestion.qType == QuestionType.LengthIncrements -> {
                        val numeric = "0." + (oldQuestion.answer?.substringAfter('.') ?: "0")
                        codeTableValues?.firstOrNull { it.asFloat == numeric.toFloat() }?.valueId
                    }

                    !oldQuestion.isMultiSelect && codeTableValues != null -> {
                        // For a single-select list of exactly two entries, once a county is
                        // answered, the second entry is preselected whatever the stored answer
                        // says. A blank entry plus one real choice is an example of such a list.
                        if (codeTableValues.size == 2 && !countyAnswer.isNullOrEmpty()) {
                            codeTableValues[1].valueId
                        } else {
                            oldQuestion.answer
                        }
                    }

                    else -> oldQuestion.answer
                }

                // --- Safely bind data into spinner ---
                val safeValues = codeTableValues ?: emptyList()
                // The callback gets its own copy of the values, so it does not share the list the
                // spinner holds.
                spinner.setItems(
                    safeValues,
                    selectedValue,
                    oldQuestion.qType,
                    MultiSelectCallback(
                        selectedValue,
                        holder.binding,
                        oldQuestion,
                        ArrayList(safeValues),
                        this
                    )
                )

                // A window focus listener is added to the spinner's ViewTreeObserver each time
                // this branch binds.
                spinner.viewTreeObserver.addOnWindowFocusChangeListener(
                    SpinnerWindowFocusListener(this, spinner)
                )

                // The spinner becomes visible only after setItems has succeeded.
                spinner.visibility = View.VISIBLE

            } catch (e: Exception) {
                val message = "error on setting up question ${oldQuestion.id}"
                // The plain log line is written only when the application is initialized and
                // AppDataManager allows data logging. The Crashlytics report and the stack trace
                // do not depend on that check.
                if (MainApplication.isInitialized() &&
                    AppDataManager(MainApplication.instance).shouldLogData()
                ) {
                    Log.e("FormAdapter", message)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
        // Text input fields
        if (oldQuestion.qType == QuestionType.TextBoxNumeric ||
            oldQuestion.qType == QuestionType.TextBox ||
            oldQuestion.qType == QuestionType.HarvestTagRegistrationNumber ||
            oldQuestion.qType == QuestionType.LengthIncrements
        ) {
            // All four of these types use the shared main EditText. resetHolderViews has already
            // cleared its watchers, filters and text and refilled it from the answer.
            val editText = holder.binding.questionInput.formQuestionEditText as EditText
            editText.hint = oldQuestion.placeHolderText
            // The watcher receives the shared answer slot created at the start of the bind.
            editText.addTextChangedListener(LengthWatcher(oldQuestion, this@FormAdapter, answerRef, holder.binding))

            holder.binding.questionInput.apply {
                // Only TextBox keeps plain text input; the other three get numeric input with a
                // decimal point allowed. Filters are appended with +=, which works only because
                // resetHolderViews empties the filter array on each bind; otherwise filters would
                // pile up across reuses.
                if (oldQuestion.qType == QuestionType.TextBox) {
                    editText.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    editText.filters += ExtraCharFilter(',', '.')
                    if (!oldQuestion.acceptDecimal) {
                        editText.filters += ExtraCharFilter('.', 'A')
                    }
                }

                // Maximum digits filter
                val maximumDigits = oldQuestion.maximumDigits
                // maximumDigits is converted with toInt, and '.' and ',' are passed to the length
                // filter.
                if (maximumDigits != null) {
                    editText.filters += LengthAndCharFilter(
                        maximumDigits.toInt(),
                        listOf('.', ',')
                    )
                }

                editText.visibility = View.VISIBLE
            }
        }
        // The time field has its own EditText, separate from the shared main input.
        if (oldQuestion.qType == QuestionType.Time) {
            val timeText = holder.binding.formQuestionTimeEditText as EditText
            timeText.visibility = View.VISIBLE

            // Answer of the first question of type Date, or a placeholder date
            val dateAnswer = questions.find { it.qType == QuestionType.Date }?.answer ?: "01/01/1000"

            // Find the linked question based on dateTimeQuestionId
            val linkedQuestion =
                questions.find { it.id.toInt() == oldQuestion.dateTimeQuestionId }

            // Validity depends on the question whose numeric id equals dateTimeQuestionId. The
            // date handed to the picker was taken from the first Date question at bind time, so a
            // later date edit is not seen until the row is bound again. id.toInt() throws for a
            // non-numeric id.
            val isLinkedQuestionValid =
                linkedQuestion?.qType == QuestionType.Date // Check if linked question is Date

            // TYPE_NULL keeps the soft keyboard from opening, so time is entered only through the
            // picker, which opens on a click or when the field gains focus.
            timeText.inputType = InputType.TYPE_NULL // Prevent keyboard
            timeText.setOnClickListener {
                showTimePicker(
                    timeText,
                    dateAnswer,
                    isLinkedQuestionValid,
                    oldQuestion
                )
            }
            timeText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) showTimePicker(
                        timeText,
                        dateAnswer,
                        isLinkedQuestionValid,
                        oldQuestion
                    )
                }

            // When future times are allowed, an empty answer is replaced with the current time
            // from the holder, and that time is stored. An existing answer is only reformatted for
            // display through holder.formatTime.
            if (!oldQuestion.denyTimeInFuture) {
                if (oldQuestion.answer.isNullOrEmpty()) {
                    val currentTime = holder.currentTime()
                    timeText.setText(currentTime)
                    viewModel.onAnswerChanged(oldQuestion, currentTime)
                } else {
                    oldQuestion.answer?.let {
                        val correctedTime = holder.formatTime(it)
                        timeText.setText(correctedTime)
                    }
                }
            }

            // Apply the time watcher and reset flag
            holder.binding.formQuestionTimeEditText.addTextChangedListener(
                AddressWatcher(this, oldQuestion, 5)
            )
            // Each Time bind resets the flag that clearFutureTime sets.
            futureTimeCleared = false
            // When future times are denied, this runs after the watcher is attached, so setting the
            // stored answer here passes through TextWatcherB.
            if (oldQuestion.denyTimeInFuture) {
                // Passing a null answer to setText leaves the field empty.
                timeText.setText(oldQuestion.answer)
            }
        }
        // Length increment rows show the extra layout with two labels taken from string resources.
        if (oldQuestion.qType == QuestionType.LengthIncrements) {
            holder.binding.questionInput.lengthIncrementView.visibility = View.VISIBLE
            (holder.binding.questionInput.lengthLabel as TextView).text =
                holder.binding.root.context.getString(2131886362)

            val addButton = holder.binding.root.context.getString(2131886343)
            (holder.binding.questionInput.lengthSuffixLabel as TextView).text = addButton

            holder.binding.questionInput.lengthLabel.visibility = View.VISIBLE
            holder.binding.questionInput.lengthSuffixLabel.visibility = View.VISIBLE
        }
        // The holder's previous pin observer is removed before the type check, so a row reused for
        // a different question type also stops observing.
        pinObservers.remove(holder)?.let { viewModel.pinLocation.removeObserver(it) }
        if (oldQuestion.qType == QuestionType.GeocodePinDrop) {
            holder.binding.formQuestionPinDropText.visibility = View.VISIBLE
            // The fragment's activity is cast to MainActivity. A null activity, such as when the
            // fragment is detached, makes this cast throw.
            val usePinDrop = (formFragment.activity as MainActivity).usePinDrop()
            val addressText = holder.binding.formQuestionPinDropText as TextView

            if (usePinDrop) {
                holder.binding.formQuestionPinDropMap.visibility = View.VISIBLE
                addressText.text = holder.binding.root.context.getString(2131886159)
                // The map is shown in a coroutine tied to the fragment's lifecycleScope, not to
                // the view lifecycle.
                formFragment.lifecycleScope.launch {
                    holder.showPinDropMap(oldQuestion)
                }
                val pinLocation = viewModel.pinLocation
                // pinLocation is a single LiveData shared by every pin row. It is seeded from this
                // question's answer only while it holds no value, so a location already there
                // wins.
                if (pinLocation.value == null) {
                    pinLocation.value = LocationInfo.fromJson(oldQuestion.answer)
                }
                // A LiveData observer receives the latest value as soon as its owner is at least
                // started. Binding therefore replays the current location, and ActionCallback runs
                // with it right away.
                val pinObserver = Observer<LocationInfo?> { location ->
                    if (location != null) {
                        addressText.text = location.toString()
                        // The answer is stored and the pin and camera follow it.
                        ActionCallback(this, oldQuestion, holder, 0)(location)
                    }
                }
                // The observer is recorded so the next bind of this holder can remove it.
                pinObservers[holder] = pinObserver
                pinLocation.observe(formFragment.viewLifecycleOwner, pinObserver)
            } else {
                // Without pin drop, the current location is fetched with arguments 3 and false.
                // When a location is returned, it is shown and stored as JSON on each bind; when
                // it is null, nothing is stored.
                val currentLocation =
                    MainActivity.getCurrentLocation(3, formFragment.activity as MainActivity, false)
                if (currentLocation != null) {
                    val locationInfo =
                        LocationInfo(
                            currentLocation.latitude.toString(),
                            currentLocation.longitude.toString()
                        )
                    addressText.text = locationInfo.toString()
                    viewModel.onAnswerChanged(oldQuestion, locationInfo.toJsonString())
                }
            }
        } else {
            // The pin views are hidden here because resetHolderViews does not touch them.
            holder.binding.formQuestionPinDropMap.visibility = View.GONE
            holder.binding.formQuestionPinDropText.visibility = View.GONE
        }

        // Customer address section
        if (oldQuestion.qType == QuestionType.CustomerAddress) {
            val addrLayout = holder.binding.addressInclude.formQuestionAddress
            addrLayout.visibility = View.VISIBLE

            holder.binding.addressInclude.apply {
                // The state spinner is hidden for customer addresses because no state is collected
                // in this branch.
                formQuestionAddressState.visibility = View.GONE  // Hide state spinner for customer

                val address1 = formQuestionAddress1 as EditText
                val address2 = formQuestionAddress2 as EditText
                val city = formQuestionAddressCity as EditText
                val zipCode = formQuestionAddressZip as EditText

                // Prefill data if available
                val prefill = answerRef.element
                // The prefill reads the shared answer slot, which holds the stored answer. An
                // empty string is treated the same as null.
                if (prefill != null && prefill != "") {
                    address1.setText(answerRef.element)
                }
                // Each extra field is filled only when its key is present, so a missing key leaves
                // that field as it was.
                if (oldQuestion.additionalFormAnswers != null) {
                    val additionalAnswers = oldQuestion.additionalFormAnswers
                    if (additionalAnswers != null && additionalAnswers.isNotEmpty()) {
                        oldQuestion.additionalFormAnswers?.let { answers ->
                            with(answers) {
                                if (containsKey("DestinationAddress2")) {
                                    address2.setText(answers["DestinationAddress2"])
                                }
                                if (containsKey("DestinationCity")) {
                                    city.setText(answers["DestinationCity"])
                                }
                                if (containsKey("DestinationZipCode1")) {
                                    zipCode.setText(answers["DestinationZipCode1"])
                                }
                            }
                        }
                    }
                }
                // All four address fields get the same focus and click listener codes, 1 and 2.
                listOf(address1, address2, city, zipCode).forEach { field ->
                    field.onFocusChangeListener = ClearFocusListener(1)
                    field.setOnClickListener(FieldClickListener(2))
                }

                address1.addTextChangedListener(AnswerWatcher(address1, this@FormAdapter, oldQuestion, 2))
                address2.addTextChangedListener(DestinationWatcher(address2, this@FormAdapter, position, 0))
                city.addTextChangedListener(DestinationWatcher(city, this@FormAdapter, position, 1))
                zipCode.addTextChangedListener(DestinationWatcher(zipCode, this@FormAdapter, position, 2))
            }
        }

        // Address section
        if (oldQuestion.qType == QuestionType.Address) {
            // Address fields were already refilled from the JSON answer by resetHolderViews,
            // before these watchers were attached.
            val addrLayout = holder.binding.addressInclude.formQuestionAddress
            addrLayout.visibility = View.VISIBLE

            holder.binding.addressInclude.apply {
                val address1 = formQuestionAddress1 as EditText
                val address2 = formQuestionAddress2 as EditText
                val city = formQuestionAddressCity as EditText
                val zipCode = formQuestionAddressZip as EditText
                val stateSpinner = formQuestionAddressState as MultiSelectSpinner

                val states = viewModel.getStateValues()
                // A "-1"/"State" entry is inserted at the front of the list that getStateValues
                // returned, to serve as the empty choice.
                states.add(0, CodeTableValue("-1", "State", realmListOf()))

                listOf(address1, address2, city, zipCode).forEach { field ->
                    field.onFocusChangeListener = ClearFocusListener(1)
                    field.setOnClickListener(FieldClickListener(2))
                }

                // Each field's watcher gets the same question and a distinct code from 1 to 4.
                address1.addTextChangedListener(AddressWatcher(oldQuestion, this@FormAdapter, 1))
                address2.addTextChangedListener(AddressWatcher(oldQuestion, this@FormAdapter, 2))
                city.addTextChangedListener(AddressWatcher(oldQuestion, this@FormAdapter, 3))
                zipCode.addTextChangedListener(AddressWatcher(oldQuestion, this@FormAdapter, 4))

                // The selected state is read from the answer's JSON. The ResultCallback built with
                // code 1 receives the spinner's selection.
                stateSpinner.setItems(
                    states,
                    AddressServiceHolder.fromJson(oldQuestion.answer).state,
                    QuestionType.Address,
                    ResultCallback(1, oldQuestion, this@FormAdapter)
                )
            }
        }
        // The preview image was hidden by resetHolderViews and is shown only when a document path
        // is stored.
        if (oldQuestion.qType == QuestionType.DocumentUploader) {
            val docUploadLayout = holder.binding.formQuestionDocumentUploader
            val selectImageButton = holder.binding.formQuestionSelectImageButton
            val uploader = holder.binding.formQuestionSelectImagePreview as ImageView

            docUploadLayout.visibility = View.VISIBLE
            selectImageButton.setOnClickListener(FormQuestionClickListener(this, oldQuestion, 2))

            // A required uploader starts in error, and any non-empty stored path clears it.
            oldQuestion.error = oldQuestion.isRequired
            val documentPath = oldQuestion.answer
            if (documentPath != null && documentPath.isNotEmpty()) {
                oldQuestion.error = false
                uploader.visibility = View.VISIBLE
                val transformation = CornerTransformation(28, false)
                val activity = formFragment.activity as MainActivity
                // The file is loaded without disk caching, so replacing the file at the same path
                // shows the new image. dontAnimate avoids a fade when a reused row loads the
                // image.
                Glide.with(activity)
                    .load(Uri.fromFile(File(documentPath)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .dontAnimate()
                    .into(uploader)
            }
        }
        // The large text box is the shared main EditText set to three lines and multi-line input.
        if (oldQuestion.qType == QuestionType.TextBoxLarge) {
            val largeTextBox = holder.binding.questionInput.formQuestionEditText as EditText
            largeTextBox.visibility = View.VISIBLE
            largeTextBox.minLines = 3
            largeTextBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            largeTextBox.addTextChangedListener(
                AddressWatcher(this, oldQuestion, 0)
            )
        } else {
            (holder.binding.questionInput.formQuestionEditText as EditText).height = 125
        }
        // The latitude and longitude fields were already refilled from the JSON answer by
        // resetHolderViews, before these watchers were attached.
        if (oldQuestion.qType == QuestionType.LatitudeLongitude) {
            holder.binding.formQuestionLatLongLayout.visibility = View.VISIBLE

            val latitudeField = holder.binding.formQuestionLatTextField as EditText
            val longitudeField = holder.binding.formQuestionLongTextField as EditText

            latitudeField.addTextChangedListener(AnswerWatcher(this, latitudeField, oldQuestion, 0))
            longitudeField.addTextChangedListener(AnswerWatcher(this, longitudeField, oldQuestion, 1))

            // The signed decimal flags allow negative coordinates and fractions.
            latitudeField.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            longitudeField.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL

            latitudeField.imeOptions = EditorInfo.IME_ACTION_DONE
            longitudeField.imeOptions = EditorInfo.IME_ACTION_DONE

            // The current location button appears only while the activity holds location
            // permission.
            val hasLocationPermission = (formFragment.activity as MainActivity).hasLocationPermission()
            val button = holder.binding.formQuestionCurrentLocationButton
            if (hasLocationPermission) {
                button.visibility = View.VISIBLE
                button.setOnClickListener(
                    ClickHandler(this@FormAdapter, latitudeField, longitudeField, 4)
                )
                // When useCurrentLocation is set, the button's handler is run on each bind of this
                // row.
                val shouldToggleField = viewModel.useCurrentLocation.value
                if (shouldToggleField) {
                    button.performClick()
                }
            } else {
                button.visibility = View.GONE
            }
        }
        // Tag number and business PIN share one question answer. Their watchers carry codes 6 and
        // 7.
        if (oldQuestion.qType == QuestionType.HarvestTagBusinessPIN) {
            holder.binding.formQuestionHarvestTagLayout.visibility = View.VISIBLE
            val tagEditText = holder.binding.formQuestionEditTextTagNumber as TextView
            tagEditText.addTextChangedListener(
                AddressWatcher(this, oldQuestion, 6)
            )

            val businessPinEditText = holder.binding.formQuestionEditTextBusinessPIN as TextView
            businessPinEditText.addTextChangedListener(
                AddressWatcher(this, oldQuestion, 7)
            )
        }
        // CustomText reuses the question label view to show the combined text.
        if (oldQuestion.qType == QuestionType.CustomText) {
            val customTextView = holder.binding.formQuestionLabel as TextView

            // The custom text is URL-decoded as UTF-8, which also turns '+' into a space, and then
            // rendered as HTML.
            val decodedText =
                oldQuestion.customText?.let {
                    Html.fromHtml(
                        URLDecoder.decode(it, "UTF-8"),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }

            // When both parts are present, the label and the text are shown on separate lines.
            // Otherwise whichever part is non-blank is shown, and the view is hidden when neither
            // is.
            val displayText = when {
                !oldQuestion.label.isNullOrBlank() && !decodedText.isNullOrBlank() -> {
                    "${oldQuestion.label}\n$decodedText"
                }
                !oldQuestion.label.isNullOrBlank() -> oldQuestion.label
                else -> decodedText
            }

            if (!displayText.isNullOrBlank()) {
                customTextView.text = displayText
                customTextView.visibility = View.VISIBLE
            } else {
                customTextView.visibility = View.GONE
            }
        }
        if (oldQuestion.qType == QuestionType.CustomerVehicleInfo) {
            val vehicleAllocation = formFragment.wmaInfo
            // The multi-vehicle layout needs both wmaInfo and the question to allow several
            // vehicles. In every other case, including a null wmaInfo, the single registration
            // view is used.
            if (vehicleAllocation != null && vehicleAllocation.allowsMultipleVehicles() && oldQuestion.allowMultipleVehicles) {
                // Show the layout for multiple vehicles
                holder.binding.formQuestionMultipleVehiclesLayout.visibility = View.VISIBLE
                holder.binding.formQuestionAllocateVehiclesButton.setOnClickListener(
                    FormQuestionClickListener(this, oldQuestion, 3)
                )

                // The summary text is rebuilt from the stored answer on each bind.
                val selectedText = formatVehicleAllocation(oldQuestion.answer)
                (holder.binding.formQuestionVehicleAllocationText as TextView).text = selectedText
            } else {
                // Use the single vehicle layout
                val vehicleRegistration = holder.binding.formQuestionVehicleRegistration
                vehicleRegistration.visibility = View.VISIBLE
                // Each change stores a JSON list holding the vehicle. A null vehicle is stored as
                // an empty list "[]" because of listOfNotNull.
                vehicleRegistration.observeVehicleChanges(
                    formFragment.viewLifecycleOwner,
                    // The question's answer is a JSON list of the customers' vehicles.
                    { vehicle -> viewModel.onAnswerChanged(oldQuestion, Gson().toJson(listOfNotNull(vehicle))) }
                )

                val customer = formFragment.customer
                // Without a customer, the registration view is shown and observed but is never
                // bound to the form.
                if (customer != null) {
                    val formInfo = formFragment.form
                    // The customer's id must be numeric for toInt to succeed.
                    val customerInfo = CustomerWMAInformation(customer.fullName(), customer.id.toInt(), customer.customerVehicles)
                    vehicleRegistration.customerInformation = customerInfo
                    vehicleRegistration.bind(formInfo, oldQuestion)
                }
            }
        }

        if (oldQuestion.qType == QuestionType.Email) {
            val emailEditText = holder.binding.questionInput.formQuestionEditText as EditText

            // Set input type
            emailEditText.visibility = View.VISIBLE
            // Email uses the shared main EditText with the email address input variation.
            emailEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            // The focus listener gets this holder and code 0.
            emailEditText.onFocusChangeListener = EditTextFocusListener(emailEditText, holder, 0)

            // Add validation watcher
            emailEditText.addTextChangedListener(LengthWatcher(this, oldQuestion, holder.binding, holder))
        }

        // Phone fields replace the filter array outright instead of appending to it. The result is
        // a 14-character cap plus the phone filter.
        if (oldQuestion.qType == QuestionType.PhoneNumber) {
            val phoneEditText = holder.binding.questionInput.formQuestionEditText as EditText
            // Set input type and filters
            phoneEditText.visibility = View.VISIBLE
            phoneEditText.inputType = InputType.TYPE_CLASS_PHONE
            phoneEditText.filters = arrayOf(InputFilter.LengthFilter(14), PhoneFilter())

            // The focus listener gets this holder and code 1, paired with a phone watcher that
            // also receives the holder.
            phoneEditText.onFocusChangeListener = EditTextFocusListener(phoneEditText, holder, 1)
            phoneEditText.addTextChangedListener(SplitFieldWatcher(phoneEditText, this, oldQuestion, holder.binding, holder))
        }
        if (oldQuestion.qType == QuestionType.CompositeQuestion) {
            // The composite button opens its editor through a FormQuestionClickListener built with
            // code 0.
            val compositeButton = holder.binding.compositeQuestionButton
            compositeButton.visibility = View.VISIBLE
            compositeButton.setOnClickListener(
                FormQuestionClickListener(this, oldQuestion, 0)
            )
            val answer = oldQuestion.answer
            // The answer summary is shown only when an answer exists. Otherwise it stays hidden.
            if (!answer.isNullOrEmpty()) {
                val displayText = CompositeAnswer.getFormDisplayFromList(oldQuestion)
                holder.binding.compositeQuestionAnswerText.visibility = View.VISIBLE
                (holder.binding.compositeQuestionAnswerText as TextView).text = displayText
            } else {
                holder.binding.compositeQuestionAnswerText.visibility = View.GONE
            }
        }


        // A link button appears only when both the URL and its text are non-empty.
        if (!oldQuestion.linkURL.isNullOrEmpty() && !oldQuestion.linkText.isNullOrEmpty()) {
            val linkButton = holder.binding.questionShowImageButton
            linkButton.text = oldQuestion.linkText
            linkButton.visibility = View.VISIBLE
            linkButton.setOnClickListener(FormQuestionClickListener(oldQuestion, this))
        } else {
            holder.binding.questionShowImageButton.visibility = View.GONE
        }
    }

    /**
     * The key is the holder's layout position at recycle time, the same string form used elsewhere
     * in answerCache.
     */
    override fun onViewRecycled(holder: MapViewHolder) {
        val key = holder.layoutPosition.toString()
        val question = viewModel.getQuestionAt(holder.layoutPosition)
        val fieldHolder = holder.binding
        val editText = fieldHolder.questionInput.formQuestionEditText as EditText
        if (question != null) {
            // A visible main field means the user could have typed into it, so its current text is
            // cached with the label. Hidden fields cache the stored answer instead, and only for
            // Address and LatitudeLongitude rows that have both a label and an answer.
            if (editText.visibility == View.VISIBLE) {
                val label = question.label
                val value = editText.text.toString()
                if (label != null) {
                    val descriptor = Pair(label, value)
                    answerCache[key] = descriptor
                    val message = "Is this called? $descriptor"
                    if (MainApplication.isInitialized()) {
                        val application = MainApplication.instance
                        if (AppDataManager(application).shouldLogData()) {
                            Log.i("FormAdapter", message)
                        }
                    }
                }
            } else {
                if (question.qType == QuestionType.Address) {
                    if (question.label != null && question.answer != null) {
                        answerCache[key] = Pair(
                            question.label ?: "",
                            question.answer!!
                        )
                    }
                } else if (question.qType == QuestionType.LatitudeLongitude) {
                    if (question.label != null && question.answer != null) {
                        answerCache[key] = Pair(
                            question.label ?: "",
                            question.answer!!
                        )
                    }
                }
            }
        }

        // Removes leftover text from recycled views
        with(AppUtils) { editText.clearTextWatchers() }
        // The watchers are removed before the text is cleared. In the other order, clearing would
        // fire them and could write an empty answer back to the question.
        editText.text.clear()

        super.onViewRecycled(holder)
    }

    /**
     * Runs at the start of each bind. It returns the row to a neutral state and then refills text
     * fields from the question's answer, so every later type check starts from hidden widgets with
     * no watchers.
     */
    fun resetHolderViews(holder: MapViewHolder, currentQuestion: FormQuestion) {
        val editText = holder.binding.questionInput.formQuestionEditText as EditText
        holder.binding.questionInput.formQuestionSpinner.visibility = View.GONE
        editText.visibility = View.GONE
        holder.binding.radioInclude.formQuestionRadio.visibility = View.GONE
        holder.binding.questionInput.lengthLabel.visibility = View.GONE
        holder.binding.questionInput.lengthSuffixLabel.visibility = View.GONE
        holder.binding.questionShowImageButton.visibility = View.GONE
        holder.binding.formQuestionDocumentUploader.visibility = View.GONE
        holder.binding.formQuestionSelectImagePreview.visibility = View.GONE

        // The main field is set back to plain text, because earlier binds may have left it
        // numeric, phone or email.
        editText.inputType = InputType.TYPE_CLASS_TEXT

        holder.binding.formQuestionLatLongLayout.visibility = View.GONE
        holder.binding.addressInclude.formQuestionAddress.visibility = View.GONE
        holder.binding.formQuestionHarvestTagLayout.visibility = View.GONE
        holder.binding.formQuestionVehicleRegistration.visibility = View.GONE
        holder.binding.dateInclude.root.visibility = View.GONE
        holder.binding.formQuestionTimeEditText.visibility = View.GONE
        holder.binding.compositeQuestionAnswerText.visibility = View.GONE
        holder.binding.compositeQuestionButton.visibility = View.GONE
        holder.binding.formQuestionMultipleVehiclesLayout.visibility = View.GONE
        holder.binding.questionInput.lengthIncrementView.visibility = View.GONE

        // The helper view is hidden here, and none of the branches in onBindViewHolder show it
        // again.
        holder.binding.formQuestionHelperView.visibility = View.GONE

        val timeText = holder.binding.formQuestionTimeEditText as EditText
        timeText.inputType = InputType.TYPE_CLASS_TEXT
        // Every watcher is removed before any setText below. This stops the restored values from
        // being written back as if they were user edits.
        with(AppUtils) { timeText.clearTextWatchers() }

        with(AppUtils) { editText.clearTextWatchers() }

        with(AppUtils) { (holder.binding.dateInclude.day as EditText).clearTextWatchers() }
        with(AppUtils) { (holder.binding.dateInclude.month as EditText).clearTextWatchers() }
        with(AppUtils) { (holder.binding.dateInclude.year as EditText).clearTextWatchers() }

        val tagNumberText = holder.binding.formQuestionEditTextTagNumber as EditText
        with(AppUtils) { tagNumberText.clearTextWatchers() }
        val businessPinText = holder.binding.formQuestionEditTextBusinessPIN as EditText
        with(AppUtils) { businessPinText.clearTextWatchers() }
        with(AppUtils) { (holder.binding.addressInclude.formQuestionAddress1 as EditText).clearTextWatchers() }
        with(AppUtils) { (holder.binding.addressInclude.formQuestionAddress2 as EditText).clearTextWatchers() }
        with(AppUtils) { (holder.binding.addressInclude.formQuestionAddressCity as EditText).clearTextWatchers() }
        with(AppUtils) { (holder.binding.addressInclude.formQuestionAddressZip as EditText).clearTextWatchers() }

        // Clear listeners applied to the spinner and the text field
        (holder.binding.questionInput.formQuestionSpinner as MultiSelectSpinner).onItemSelectedListener = null

        editText.onFocusChangeListener = null
        // The main field's focus listener is cleared and its click listener is replaced with code
        // 1.
        editText.setOnClickListener(FieldClickListener(1))

        // Reset input filters
        editText.filters = emptyArray()

        // Clear the existing text
        editText.text.clear()

        // Restore values from the question's stored answer,
        // so the field is filled even if it's currently GONE/INVISIBLE.
        val answer = currentQuestion.answer
        // Restoring depends on the answer format of each type. Address and LatitudeLongitude
        // answers are JSON, a harvest tag answer is JSON with two numbers, and other answers are
        // put into the main field as plain text.
        if (answer != null) {
            when (currentQuestion.qType) {
                QuestionType.Address -> {
                    // A null zip code is written as an empty string so the field is cleared
                    // instead of showing "null".
                    val addressHolder = AddressServiceHolder.fromJson(answer)
                    (holder.binding.addressInclude.formQuestionAddress1 as EditText).setText(addressHolder.address1)
                    (holder.binding.addressInclude.formQuestionAddress2 as EditText).setText(addressHolder.address2)
                    (holder.binding.addressInclude.formQuestionAddressZip as EditText).setText(
                        if (addressHolder.zipCode != null) addressHolder.zipCode.toString() else ""
                    )
                    (holder.binding.addressInclude.formQuestionAddressCity as EditText).setText(addressHolder.city)
                }

                QuestionType.LatitudeLongitude -> {
                    val locationInfo = LocationInfo.fromJson(answer)
                    (holder.binding.formQuestionLongTextField as EditText).setText(locationInfo.longitude)
                    (holder.binding.formQuestionLatTextField as EditText).setText(locationInfo.latitude)
                }

                QuestionType.LengthIncrements -> {
                    // Only the whole part goes into the text field. For example, "12.5" shows
                    // "12", and the fractional part is matched against the code table options.
                    if (answer.isNotEmpty()) {
                        // The answer is stored as whole and fractional parts separated by '.'
                        editText.setText(answer.substringBefore('.'))

                        val answerDecimal = ("0." + answer.substringAfter('.')).toFloat()
                        val selectedOption = viewModel.formInfo.getAnswersFromCodeTable(currentQuestion).firstOrNull {
                            it.asFloat == answerDecimal
                        }
                        selectedOption?.valueId
                    }
                }

                QuestionType.HarvestTagBusinessPIN -> {
                    val harvestBusiness = HarvestTagBusinessPin.fromJson(answer)
                    // Each harvest number is written only when present, so a missing part leaves
                    // its field empty after the clear.
                    harvestBusiness.tagNum?.let {
                        tagNumberText.setText(it.toString())
                    }
                    harvestBusiness.businessPin?.let {
                        businessPinText.setText(it.toString())
                    }

                }

                else -> {
                    // For any other type, the answer is placed in the main field even when that
                    // type keeps the field hidden.
                    editText.setText(answer)
                }
            }
        }
        // The label's text and background colors are reset from resources. They are then
        // overridden in onBindViewHolder when the question defines its own label color.
        val labelView = holder.binding.formQuestionLabel as TextView
        val labelColor = formFragment.resources.getColor(
            2131100722,
            formFragment.context?.theme
        )
        labelView.setTextColor(labelColor)
        labelView.setBackgroundColor(
            formFragment.resources.getColor(
                2131100730,
                formFragment.context?.theme
            )
        )
        // Questions whose numeric id appears in viewModel.formAnswers get red label text. All
        // others get the default label color.
        if (viewModel.formAnswers?.contains(currentQuestion.id.toInt()) == true) {
            labelView.setTextColor(Color.RED)
        } else {
            labelView.setTextColor(
                formFragment.resources.getColor(
                    2131100722,
                    formFragment.context?.theme
                )
            )
        }
    }

    // ----------------------------
    // Utility Functions
    // ----------------------------

    fun showTimePicker(
        timeText: EditText,
        publishDate: String?,
        isLinkedQuestionValid: Boolean,
        question: FormQuestion,
    ) {
        // The field's text is read as 12-hour time in the US locale. For example, "02:30 PM" opens
        // the picker at 14:30. Empty or unreadable text opens it at the current time.
        val mCurrentTime =
            if (timeText.text.isNotEmpty()) {
                try {
                    LocalTime.parse(timeText.text, DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
                } catch (e: Exception) {
                    LocalTime.now()
                }
            } else {
                LocalTime.now()
            }

        // The picker uses a 12-hour clock. TimeSetListener receives whether the linked question is
        // a Date, the question, the field, this adapter and the date captured at bind time.
        val mTimePicker = TimePickerDialog(
            (timeText.getContext()),
            TimeSetListener(
                isLinkedQuestionValid,
                question,
                timeText,
                this@FormAdapter,
                publishDate
            ),
            mCurrentTime.hour,
            mCurrentTime.minute,
            false
        )
        mTimePicker.setTitle("Select Time")
        mTimePicker.show()
    }

    /**
     * Both arguments are color resource ids, resolved through the fragment's context.
     * requireContext throws if the fragment is not attached.
     */
    fun setLabelColors(binding: FieldHolder, labelColor: Int, bgColor: Int) {
        val labelView = binding.formQuestionLabel as TextView
        labelView.setTextColor(
            ContextCompat.getColor(formFragment.requireContext(), labelColor),
        )
        labelView.setBackgroundColor(
            ContextCompat.getColor(formFragment.requireContext(), bgColor),
        )
    }

    /**
     * Shows how many participants are available on the selected date, using the activity dates and
     * availability held by wmaInfo.
     */
    fun updateParticipantsText(selectedDate: String?, fieldHolder: FieldHolder) {
        val vehicleInfo = formFragment.wmaInfo
        val wmaData = vehicleInfo?.getActivityDates()
        val participantsText = fieldHolder.dateInclude.participantsAvailableText as TextView

        // The text is hidden when there is no wmaInfo, no activity dates, or when
        // showParticipantsAvailable is off.
        if (wmaData.isNullOrEmpty() || (vehicleInfo != null && !vehicleInfo.showParticipantsAvailable)) {
            // Hide text if there's no relevant data
            participantsText.visibility = View.GONE
            return
        }

        val parsedDate = selectedDate?.let { AppUtils.parseDate(it) }

        participantsText.visibility = View.VISIBLE
        // The count comes from the availability entry whose date equals the parsed selection. It
        // falls back to 0 when no entry matches or the date is null.
        participantsText.text = fieldHolder.root.context.getString(
            2131886542,
            vehicleInfo?.participantAvailability?.firstOrNull { it.date == parsedDate }?.participantsAvailable ?: 0
        )
    }
    /**
     * Stores a yes/no style answer and recolors the label according to the checked state and night
     * mode.
     */
    fun setYesNoAnswer(
        value: String?,
        question: FormQuestion,
        fieldHolder: FieldHolder,
        isChecked: Boolean,
    ) {
        // Only a non-null value clears the error. A null value is still stored but leaves the
        // error flag as it was.
        value?.let { question.error = false }

        // Store the answer immediately
        viewModel.onAnswerChanged(question, value)

        // Update UI colors
        val isDarkMode =
            (
                formFragment.requireContext().resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            ) ==
                Configuration.UI_MODE_NIGHT_YES

        // Night mode is read from the night bits of uiMode. Each combination of checked state and
        // night mode picks a text color and background color pair from resources.
        if (isChecked) {
            if (isDarkMode) {
                setLabelColors(fieldHolder, 2131099723, 2131100730)
            } else {
                setLabelColors(
                    fieldHolder,
                    2131099828,
                    2131100730
                )
            }
        } else {
            if (isDarkMode) {
                setLabelColors(fieldHolder, 2131099723, 2131100705)
            } else {
                setLabelColors(
                    fieldHolder,
                    2131100705,
                    2131100730
                )
            }
        }
    }

    /**
     * Despite its name, this only rebinds the question's row and does not scroll. The question is
     * matched by id, and nothing happens when it is not in the list.
     */
    fun scrollToQuestion(question: FormQuestion) {
        val position = questions.indexOfFirst { it.id == question.id }
        if (position != -1) {
            val root = formFragment.binding.root
            // The notify call is posted to the root view's queue so it runs after the current
            // layout or bind pass; RecyclerView rejects notify calls made while it is computing a
            // layout.
            root.post {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * The list is returned unchanged when the config, the game check settings or activity type
     * filtering is missing, or when filtering is disabled.
     */
    fun filterByDateRange(list: ArrayList<CodeTableValue>): List<CodeTableValue>? {
        val config = viewModel.config
        if (config == null) return list
        val settings = config.goOutdoorsGameCheckSettings
        if (settings == null) return list
        val filtering = settings.activityTypeFiltering
        if (filtering == null || !filtering.enabled) return list

        val filtering2 = viewModel.config
            ?.goOutdoorsGameCheckSettings
            ?.activityTypeFiltering

        // When filtering is enabled but no date aliases or no matching question exist, the method
        // returns null and the caller shows an empty list.
        val aliases = filtering2?.dateAliases ?: return null

        val formInfo = viewModel.formInfo
        val question = formInfo.getQuestionByAliases(ArrayList(aliases))
        if (question == null) return null

        // The date answer must be in two-digit MM/dd/yyyy form, or parsing throws. The caller runs
        // this inside its try block. With no answer, null is passed on to isInDateRange.
        val fromDate: LocalDateTime? = question.answer?.let {
            LocalDate.parse(it, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                .atStartOfDay()
        }

        // 1. Filter by date range
        val filteredByDate = list.filter { it.isInDateRange(fromDate) }

        // 2. Remove duplicates by valueId
        val seenIds = hashSetOf<String>()
        // HashSet.add returns false for an id it already holds, so only the first entry with each
        // valueId is kept. For example, ids A, B, A become A, B.
        val filteredByDateAndUnique = filteredByDate.filter { seenIds.add(it.valueId) }

        return filteredByDateAndUnique
    }

    /**
     * Counts the distinct customers with a completed vehicle allocation against the members list
     * size plus one. For example, two members, customer 5 completed twice and customer 9 not
     * completed give "1 / 3 Members Allocated to vehicles".
     */
    fun formatVehicleAllocation(answer: String?): String {
        val members = formFragment.wmaInfo?.members
        val totalMembers = (members?.size ?: 0) + 1

        val customerIds = CustomerWMAVehicles.fromJSONList(answer)
            .filter { it.isCompleted() }
            .map { it.customerID }
            .distinct()
            .size

        return "$customerIds / $totalMembers Members Allocated to vehicles"
    }

    companion object {
        /**
         * The keyboard is hidden only when the given view has focus. HIDE_NOT_ALWAYS leaves a
         * keyboard that was opened explicitly by the user on screen.
         */
        fun hideKeyboard(textView: View) {
            if (textView.isFocused) {
                if (MainApplication.isInitialized() &&
                    AppDataManager(MainApplication.instance).shouldLogData()
                ) {
                    Log.i("FormAdapter", "hideKeyboard Called, view was in focus")
                }
                val imm =
                    textView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    textView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS,
                )
            }
        }

        /**
         * Codes 1 to 3 choose the title and message. Any other code produces a dialog with only
         * the Ok button.
         */
        fun buildTimeErrorDialog(context: Context, type: Int): AlertDialog {
            val builder = AlertDialog.Builder(context, 2131952894)
            when (type) {
                1 -> {
                    // Date Required First
                    builder.setTitle("Date Required First")
                    builder.setMessage("Please enter a Date before the Time of harvest.")
                }

                2 -> {
                    // Future Time Not Allowed
                    builder.setTitle("Future Time Not Allowed")
                    builder.setMessage("The selected time cannot be in the future.")
                }

                3 -> {
                    builder.setTitle("Error")
                    builder.setMessage("There are no county in selected Deer Management Unit. Please select another option of Deer Management Unit")
                }
            }
            builder.setNegativeButton("Ok", CancelDialogListener(3))
            return builder.create()
        }

        /**
         * Clears the stored answer of the first Time question when it denies future times and its
         * dateTimeQuestionId points to a Date question. The cleared row is then rebound.
         */
        fun clearFutureTime(formAdapter: FormAdapter) {
            // Identify the Time and Date questions
            val timeQuestion =
                formAdapter.questions.find { it.qType == QuestionType.Time }
            // The date question is matched by numeric id against the time question's link, so
            // non-numeric ids throw here.
            val dateQuestion = formAdapter.questions.find { q ->
                timeQuestion != null && q.id.toInt() == timeQuestion.dateTimeQuestionId
            }

            // Only clear if Time exists, denyTimeInFuture is true, and dateTimeQuestionId corresponds to a Date
            if (timeQuestion != null && timeQuestion.denyTimeInFuture && dateQuestion?.qType == QuestionType.Date) {
                // Clear the field
                formAdapter.viewModel.onAnswerChanged(
                    timeQuestion,
                    ""
                )

                // Set the flag so that we don't repeat this logic again
                formAdapter.futureTimeCleared = true

                // Refresh the Time question row
                formAdapter.scrollToQuestion(timeQuestion)
            }
        }

        /**
         * Updates one part of the harvest tag answer while keeping the other part from the stored
         * JSON.
         */
        fun updateHarvestTagPin(
            adapter: FormAdapter,
            text: CharSequence?,
            oldQuestion: FormQuestion,
            field: FieldKind,
        ) {
            val pinInfo = HarvestTagBusinessPin.fromJson(oldQuestion.answer)
            // Empty, non-numeric or out-of-range text gives null, which clears that part. A null
            // text becomes the string "null", which also gives null.
            val numericValue = text.toString().toIntOrNull()

            when (field) {
                FieldKind.TagNumber -> pinInfo.tagNum = numericValue
                FieldKind.BusinessPin -> pinInfo.businessPin = numericValue
            }

            adapter.viewModel.onAnswerChanged(oldQuestion, pinInfo.toJsonString())
        }

        /**
         * Limits the digits after the last '.' to maximumDigits and then stores the field's text
         * as one coordinate inside the JSON answer.
         */
        fun updateCoordinate(
            adapter: FormAdapter,
            editText: EditText,
            oldQuestion: FormQuestion,
            rawInput: String,
            coordinateType: CoordinateType,
        ) {
            if (oldQuestion.maximumDigits != null) {
                // With no '.', the whole input counts as the last part. Only one trailing
                // character is removed per call. For example, with a limit of 6, "45.1234567"
                // becomes "45.123456".
                val split = rawInput.split(".")
                val maxDigits = oldQuestion.maximumDigits
                if (split.last().length > maxDigits!!.toInt()) {
                    val trimmed = rawInput.subSequence(0, rawInput.lastIndex)
                    editText.setText(trimmed)
                    // After the text is replaced, the cursor is moved to the end so typing
                    // continues after the trimmed value.
                    editText.setSelection((editText.text).length)
                }
            }

            // The coordinate is read back from the field after any trimming, so the stored value
            // matches what is displayed.
            val locationInfo = LocationInfo.fromJson(oldQuestion.answer)
            when (coordinateType) {
                CoordinateType.LATITUDE -> locationInfo.latitude = editText.text.toString()
                CoordinateType.LONGITUDE -> locationInfo.longitude = editText.text.toString()
            }
            adapter.viewModel.onAnswerChanged(
                oldQuestion,
                locationInfo.toJsonString()
            )
        }

        /**
         * Returns true when the string parses with any of four month/day/year patterns that allow
         * one- or two-digit month and day. A null string fails every pattern and returns false.
         */
        fun isValidDate(dateString: String?): Boolean {
            // Reject the placeholder date "01/01/1000"
            if (dateString == "01/01/1000") {
                return false
            }

            // Each parse error is caught, so a failing pattern moves on to the next one instead of
            // ending the check.
            return listOf("MM/dd/yyyy", "M/dd/yyyy", "M/d/yyyy", "MM/d/yyyy").any { pattern ->
                try {
                    LocalDate.parse(dateString, DateTimeFormatter.ofPattern(pattern))
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }

    }

}
