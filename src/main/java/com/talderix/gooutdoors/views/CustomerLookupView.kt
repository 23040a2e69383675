/*
 * Custom form view that collects customer identification in one of three layouts, chosen by a
 * styled XML attribute. It keeps typed values in plain string fields and turns them into
 * validation messages or a lookup request. The constructor inflates the layout, picks the mode,
 * and shows or hides field groups. It then wires text listeners that copy each input into a field,
 * and fills the login-option and state spinners from config and a bundled JSON asset. Callers read
 * errors or canSubmit, then customerLookupRequest or exemptCredentials, and all of these read the
 * fields rather than the views. The date of birth is rebuilt from three text fields on each read
 * of date, and the date picker writes back through those same fields.
 */
package com.talderix.gooutdoors.views

import app.harvest.SpinnerItemSelectedListener
import app.pages.CodeTableSpinnerAdapter
import app.binding.CustomerLookupBinding
import app.modules.RealmEntryPoint
import app.modules.ServiceEntryPoint
import app.modules.UtilitiesEntryPoint
import dagger.hilt.android.EntryPointAccessors

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil

import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.Ok
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.DatePickerListener
import com.talderix.gooutdoors.utilities.AppUtils.formatDate
import com.talderix.gooutdoors.utilities.AppUtils.toDate
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.time.LocalDate
import java.time.MonthDay
import java.time.temporal.ChronoField
import java.util.Calendar
import java.util.Date

class CustomerLookupView : ConstraintLayout {
    private val logTag = "CustomerLookupView"
    val binding: CustomerLookupBinding
    /**
     * Used only in EmailPW mode, to encrypt the password before it goes into the request.
     */
    private val cidEncryptor = EntryPointAccessors.fromApplication(context, ServiceEntryPoint::class.java).encryptionService()
    private val loggingSettings = EntryPointAccessors.fromApplication(context, RealmEntryPoint::class.java).appDataManager()

    /**
     * Lazy, so getConfigFromOnline runs at most once per view, on the first read in the
     * constructor. A null config makes the password toggle hide, the state id stay empty and the
     * login options keep whatever the adapter was built with.
     */
    private val configProvider: Lazy<Config?> = lazy {
        loggingSettings.getConfigFromOnline().config
    }

    val config: Config?
        get() = configProvider.value

    /**
     * In EmailPW mode this holds the email address and thirdIdentifierValue holds the password,
     * because that mode reuses the same two inputs.
     */
    var lastName: String = ""
    var thirdIdentifierValue: String = ""
    /**
     * Raw text of the three date-of-birth inputs. They may hold any string, including an empty
     * one, and are parsed only when date is read.
     */
    private var year: String = ""
    private var month: String = ""
    private var day: String = ""
    var state: String = ""
    /**
     * Value id of the chosen login option. It stays empty until the spinner listener reports a
     * selection, and while empty it blocks canSubmit in Full mode.
     */
    private var identifierType: String = ""
    private val loginOptionsAdapterProvider: Lazy<CodeTableSpinnerAdapter> =
        lazy { CodeTableSpinnerAdapter(context) }
    private val loginOptionsDropdownAdapter: CodeTableSpinnerAdapter
        get() = loginOptionsAdapterProvider.value

    private val emailValidator = EntryPointAccessors.fromApplication(context, UtilitiesEntryPoint::class.java).getUtilities()

    private val lookupMode: LicenseLookupPresenter

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.customer_lookup, this, true)
        val a = context.theme.obtainStyledAttributes(attr, R.styleable.CustomerLookupView, 0, 0)
        lookupMode = try {
            // Attribute index 0 is read as an int and matched against the enum ordinals. A missing
            // attribute reads as 0, and an unmatched value falls back to Full.
            LicenseLookupPresenter.values().firstOrNull { it.ordinal == a.getInt(0, 0) }
                ?: LicenseLookupPresenter.Full
        } finally {
            // Recycled in finally so the typed array is released even if the matching throws.
            a.recycle()
        }

        with(binding) {
            when (lookupMode) {
                LicenseLookupPresenter.Full -> {
                    ssnGroup.visibility = View.GONE
                    lastNameGroup.visibility = View.VISIBLE
                    stateSpinner.visibility = View.VISIBLE
                    loginOptionsSpinner.visibility = View.VISIBLE
                    identifierGroup.visibility = View.VISIBLE
                    updatePasswordVisibility()
                }

                // Masked numeric entry, capped at four characters by the length filter.
                LicenseLookupPresenter.OnlySSN -> {
                    ssnGroup.visibility = View.VISIBLE
                    lastNameGroup.visibility = View.GONE
                    stateSpinner.visibility = View.GONE
                    loginOptionsSpinner.visibility = View.GONE
                    identifierGroup.visibility = View.GONE
                    thirdIdentifierInput.hint = "Enter Last Four of SSN"
                    thirdIdentifierInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    thirdIdentifierInput.filters = arrayOf(InputFilter.LengthFilter(4))
                    thirdIdentifierInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()

                    updatePasswordVisibility()
                }

                // Hides the date and identifier groups and repurposes the last-name and identifier
                // inputs for email and password.
                LicenseLookupPresenter.EmailPW -> {
                    lookupTypeGroup.visibility = View.GONE
                    dateOfBirthGroup.root.visibility = View.GONE
                    ssnGroup.visibility = View.GONE
                    lastNameGroup.visibility = View.GONE
                    stateSpinner.visibility = View.GONE
                    loginOptionsSpinner.visibility = View.GONE
                    identifierGroup.visibility = View.GONE
                    emailLabel.text = "Email Address"
                    licenseLastNameInput.hint = "Enter Email Address"
                    licenseLastNameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    passwordLabel.text = "Password"
                    thirdIdentifierInput.hint = "Enter Password"
                    thirdIdentifierInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    thirdIdentifierInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    updatePasswordVisibility()
                }
            }

            // Each listener copies its input into a field after every edit, including setText
            // calls from the date picker, so the getters below read the latest text.
            licenseLastNameInput.doAfterTextChanged { string -> lastName = string.toString() }
            thirdIdentifierInput.doAfterTextChanged { string -> thirdIdentifierValue = string.toString() }
            dateOfBirthGroup.monthInput.doAfterTextChanged { string -> month = string.toString() }

            dateOfBirthGroup.dayInput.doAfterTextChanged { string -> day = string.toString() }
            dateOfBirthGroup.yearInput.doAfterTextChanged { string -> year = string.toString() }
            dateOfBirthGroup.dateButton.setOnClickListener(
                View.OnClickListener {
                    showDatePicker(this@CustomerLookupView)
                }
            )

            // Replaces the adapter's items only when config supplies thirdIdentifiers; otherwise
            // the adapter keeps the items it was built with.
            configProvider.value?.pickerLists?.thirdIdentifiers?.toMutableList()?.also {
                this@CustomerLookupView.loginOptionsDropdownAdapter.setItems(it)
            }

            this@CustomerLookupView.loginOptionsDropdownAdapter.let { codes ->
                loginOptionsSpinner.apply {
                    adapter = codes
                    // Restores the adapter's stored position. The listener then keeps
                    // selectedPosition and identifierType in step with the user's choice.
                    setSelection(codes.selectedPosition)
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            codes.selectedPosition = position
                            identifierType = codes.selectedValueId
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
            }

            // Load the bundled state list, falling back to an empty one if it cannot be read
            val states: Ok = try {
                // available() sizes the buffer and a single read fills it. The parsed Ok is turned
                // into code-table rows below.
                context.assets.open("States.json").use { stream ->
                    val bytes = ByteArray(stream.available())
                    stream.read(bytes)
                    Gson().fromJson(String(bytes, Charsets.UTF_8), Ok::class.java)
                }
            } catch (e: Exception) {
                // The message is logged only when the application is initialized and shouldLogData
                // allows it, but the exception is always reported to Crashlytics. The empty Ok
                // then leaves the state spinner with no rows.
                val message = "Exception caught on getListOfStates(): ${e.message}"
                if (MainApplication.isInitialized() &&
                    AppDataManager(MainApplication.instance).shouldLogData()
                ) {
                    Log.e("Utilities", message)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
                Ok()
            }

            states.toCodeTableValues().also { stateCodes ->
                CodeTableSpinnerAdapter(context).also { stateCodesAdapter ->
                    stateCodesAdapter.setItems(stateCodes)

                    // Selects the row whose desc equals the default_state string. With no match
                    // the position is -1.
                    stateSpinner.context?.getString(R.string.default_state)?.let { defaultState ->
                        stateCodesAdapter.selectedPosition = stateCodes.find {
                            it.desc == defaultState
                        }?.run {
                            stateCodes.indexOf(this)
                        } ?: -1
                    }

                    // state is seeded from the default row before the listener is attached, so a
                    // request built without touching the spinner still carries that state.
                    state = stateCodesAdapter.selectedValueId
                    stateSpinner.apply {
                        adapter = stateCodesAdapter
                        setSelection(stateCodesAdapter.selectedPosition)
                        // Branch 6 (any unlisted one) stores the picked id in state.
                        onItemSelectedListener = SpinnerItemSelectedListener(stateCodesAdapter, this@CustomerLookupView, 6)
                    }
                }
            }
        }
    }

    /**
     * With showPassword true, only the show button is made visible, and both buttons are wired to
     * toggle masking of the third-identifier input. In that case the hide button's visibility is
     * left as the layout set it. A false or missing setting hides both buttons.
     */
    fun updatePasswordVisibility() {
        configProvider.value?.generalSettings?.showPassword?.let { showPasswordField ->
            if (showPasswordField) {
                binding.showPasswordButton.visibility = View.VISIBLE
                binding.showPasswordButton.setOnClickListener(View.OnClickListener {
                    binding.thirdIdentifierInput.transformationMethod = null
                })
                binding.hidePasswordButton.setOnClickListener(View.OnClickListener {
                    binding.thirdIdentifierInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                })
            } else {
                binding.showPasswordButton.visibility = View.GONE
                binding.hidePasswordButton.visibility = View.GONE
            }
        } ?: run {
            binding.showPasswordButton.visibility = View.GONE
            binding.hidePasswordButton.visibility = View.GONE
        }
    }

    /**
     * Rebuilt on each read. dateString is null when the date fields do not form a valid date.
     */
    val exemptCredentials: ExemptHunterCredentials
        get() {
            return ExemptHunterCredentials(
                dateString,
                lastName,
                thirdIdentifierValue
            )
        }

    val customerLookupRequest: CustomerLookupRequest?
        get() {
            // stateId carries state only when config lists the selected login option's value id in
            // documentTypesWithStateField. Otherwise, or when config is null, it is an empty
            // string.
            return if (lookupMode != LicenseLookupPresenter.EmailPW) {
                val stateValue = configProvider.value?.goOutdoorsLicenseSettings?.documentTypesWithStateField?.contains(
                    loginOptionsDropdownAdapter.selectedValueId
                )?.let {
                    if (it) {
                        state
                    } else {
                        ""
                    }
                } ?: ""
                CustomerLookupRequest(
                    dob = dateString,
                    lastName = lastName,
                    lastFourSSN = thirdIdentifierValue,
                    documentTypeId = identifierType,
                    stateId = stateValue
                )
            } else {
                // Yields null when encryptCid returns null, so callers must handle a missing
                // request in EmailPW mode.
                cidEncryptor.encryptCid(thirdIdentifierValue)?.let {
                    CustomerLookupRequest(
                        userName = lastName,
                        encryptedPassword = it
                    )
                }
            }
        }

    val errors: String
        get() {
            // Builds newline-joined messages, and an empty result means no problems. An empty
            // email adds both the empty message and the invalid-format message.
            return if (lookupMode == LicenseLookupPresenter.EmailPW) {
                var errors = ""
                if (lastName.isEmpty()) {
                    errors = "Field Email Address is Empty"
                }
                if (!LicenseUtils.isValidEmail(lastName)) {
                    errors = errors.plus("\nField Email Address is not a valid email address")
                }
                if (thirdIdentifierValue.isEmpty()) {
                    errors = errors.plus("\nField Password is Empty")
                }
                errors
            } else {
                var errors = ""
                try {
                    val currentYear = LocalDate.now().year
                    if (lastName.isEmpty()) {
                        errors = "Field Customer Last Name is Empty"
                    }
                    // With identifier type "S", a value shorter than four characters is reported.
                    // An empty value is additionally reported below under the option's desc.
                    if (identifierType == "S" && thirdIdentifierValue.length < 4) {
                        errors = errors.plus("\nField Last Four of SSN has too few digits")
                    }
                    if (thirdIdentifierValue.isEmpty()) {
                        val thirdIdentifiers =
                            configProvider.value?.pickerLists?.thirdIdentifiers?.find {
                                it.valueId == identifierType
                            }
                        // Falls back to an empty label when config or the matching option is
                        // missing.
                        val displayedValue = thirdIdentifiers?.desc ?: ""
                        errors = errors.plus("\nField $displayedValue is Empty")
                    }

                    // date == null short-circuits, so year.toInt() runs only when date was built,
                    // which requires year to have parsed. With current year Y, years up to Y-130
                    // and years after Y are rejected.
                    if (date == null || year.toInt() <= (currentYear - 130) || year.toInt() > currentYear) {
                        errors = errors.plus("\nError on Date Fields:")
                        val yearInt = year.toIntOrNull() ?: -1

                        // An unparseable month adds nothing here. Month 13 adds " Month". Month 4
                        // with day 31 adds " Day", because the range for April is 1 to 30.
                        // February allows 29 whatever the year, since the MonthDay range ignores
                        // the year.
                        month.toLongOrNull()?.let { monthValue ->
                            if (!ChronoField.MONTH_OF_YEAR.range().isValidValue(monthValue)) {
                                errors = errors.plus(" Month")
                            } else {
                                day.toLongOrNull()?.let { dayValue ->
                                    if (!MonthDay.of(monthValue.toInt(), 1).range(ChronoField.DAY_OF_MONTH)
                                            .isValidValue(dayValue)
                                    ) {
                                        errors = errors.plus(" Day")
                                    }
                                }
                            }
                        }
                        if (yearInt <= (currentYear - 130) || yearInt > currentYear) {
                            errors = errors.plus(" Year")
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception becomes this generic message, appended to whatever was
                    // gathered before it.
                    errors = errors.plus("\nDate of Birth field is empty")
                }
                errors
            }

        }

    /**
     * Full also needs an identifier type, OnlySSN needs only isInputValid, and EmailPW passes only
     * when errors is empty.
     */
    fun canSubmit(): Boolean {
        return when (lookupMode) {
            LicenseLookupPresenter.Full -> {
                this.isInputValid() && identifierType.isNotEmpty()
            }

            LicenseLookupPresenter.OnlySSN -> {
                isInputValid()
            }

            LicenseLookupPresenter.EmailPW -> {
                errors.isEmpty()
            }
        }
    }

    fun isInputValid(): Boolean {
        val currentYear = LocalDate.now().year
        val yearInt = year.toIntOrNull() ?: -1
        // Needs a non-empty name and identifier, exactly four characters when the type is "S", and
        // a date strictly before now whose year is above the current year minus 130. With current
        // year Y, a year of Y-130 fails and Y-129 passes.
        return lastName.isNotEmpty() && thirdIdentifierValue.isNotEmpty() && if (identifierType == "S") {
            thirdIdentifierValue.length == 4
        } else {
            thirdIdentifierValue.isNotEmpty()
        } && date?.let { date ->
            date.before(Date()) && yearInt > (currentYear - 130)
        } == true
    }

    private val dateString: String?
        get() {
            return date?.run {
                // A null date gives a null string, which flows into the request's dob and the
                // exempt credentials.
                formatDate(this, "yyyy-MM-dd'T'HH:mm:ss")
            }
        }

    private val date: Date?
        get() {
            return try {
                val yearInt = year.toIntOrNull() ?: -1
                val monthInt = month.toIntOrNull() ?: -1
                val dayInt = day.toIntOrNull() ?: -1

                // An empty or non-numeric field becomes -1 and yields null without an exception.
                // Numbers that do not form a real date, such as month 13 or day 30 in February,
                // make LocalDate.of throw. That exception is logged as above and also yields null.
                if (yearInt >= 0 && monthInt >= 0 && dayInt >= 0) LocalDate.of(
                    yearInt, monthInt, dayInt
                ).toDate(null)
                else null
            } catch (e: Exception) {
                val errorMessage = "Error upon converting to Date : " + e.message
                if (MainApplication.isInitialized() &&
                    AppDataManager(MainApplication.instance).shouldLogData()
                ) {
                    Log.e(logTag, errorMessage)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }

    companion object {
        const val NO_VALUE = 0

        fun showDatePicker(view: CustomerLookupView) {
            with(view) {
                val context = context
                // Opens on the entered date when it is valid, otherwise on today.
                val date = date ?: Date()
                // Writing the inputs triggers their text listeners, which update month, day and
                // year.
                val onDateSelected = { selection: LocalDate ->
                    binding.dateOfBirthGroup.monthInput.setText(selection.monthValue.toString())
                    binding.dateOfBirthGroup.dayInput.setText(selection.dayOfMonth.toString())
                    binding.dateOfBirthGroup.yearInput.setText(selection.year.toString())
                }
                val myCalendar: Calendar = Calendar.getInstance().apply { time = date }
                val year = myCalendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, which is what DatePickerDialog takes. The
                // selection callback writes the one-based monthValue back to the input.
                val month = myCalendar.get(Calendar.MONTH)
                val day = myCalendar.get(Calendar.DAY_OF_MONTH)
                val datePickerDialog =
                    DatePickerDialog(
                        context,
                        R.style.DatePickerDialogTheme,
                        DatePickerListener(onDateSelected),
                        year,
                        month,
                        day
                    )
                datePickerDialog.show()
                // Setting maxDate to now stops the picker from offering future dates.
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            }
        }

    }

}
