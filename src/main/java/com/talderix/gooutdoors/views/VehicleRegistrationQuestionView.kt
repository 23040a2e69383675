package com.talderix.gooutdoors.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.callbacks2.ActionCallback
import app.checkin.CustomerWMAInformation
import app.checkin.SpinnerSelectionListener
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.modules.other.adapter.DropdownAdapterForms
import kotlin.jvm.internal.Ref

/**
 * The vehicle question of a WMA check-in form: one customer's vehicle, chosen from the customer's
 * saved vehicles or entered (make from the question's code table, or "Other" with a description,
 * then model, colour, plate and plate state). The vehicle entered is published in vehicleLiveData.
 */
class VehicleRegistrationQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The question's views. */
    class Views(context: Context) {
        val label = TextView(context)
        val vehicleSpinner = Spinner(context)
        val makeSpinner = Spinner(context)
        val additionalDescriptionLabel = TextView(context).apply { text = "Description"; visibility = View.INVISIBLE }
        val additionalDescriptionInput = EditText(context).apply { visibility = View.INVISIBLE }
        val modelInput = EditText(context).apply { hint = "Model" }
        val colorInput = EditText(context).apply { hint = "Color" }
        val licensePlateInput = EditText(context).apply { hint = "License plate" }
        val licenseStateInput = EditText(context).apply { hint = "License state" }
    }

    val binding = Views(context)

    /** The vehicle entered; null while none is chosen. */
    val vehicleLiveData = MutableLiveData<CustomerWMAVehicles?>()

    /** True while the view fills its fields itself, so the vehicle is not marked to be saved. */
    var suppressSave = false

    var customerInformation: CustomerWMAInformation? = null

    init {
        orientation = VERTICAL
        with(binding) {
            listOf(label, vehicleSpinner, makeSpinner, additionalDescriptionLabel, additionalDescriptionInput,
                modelInput, colorInput, licensePlateInput, licenseStateInput).forEach { addView(it) }
            additionalDescriptionInput.doAfterTextChanged { text -> update { it.additionalDescription = text?.toString() } }
            modelInput.doAfterTextChanged { text -> update { it.model = text?.toString() } }
            colorInput.doAfterTextChanged { text -> update { it.color = text?.toString() } }
            licensePlateInput.doAfterTextChanged { text -> update { it.licensePlate = text?.toString() } }
            licenseStateInput.doAfterTextChanged { text -> update { it.licenseState = text?.toString() } }
        }
    }

    private fun update(change: (CustomerWMAVehicles) -> Unit) {
        val vehicle = (vehicleLiveData.value?.clone() ?: CustomerWMAVehicles(customerInformation?.id ?: 0))
        change(vehicle)
        vehicleLiveData.value = vehicle
    }

    /**
     * Shows the customer's vehicles and the makes of the question's code table, with the vehicle
     * of the question's answer (for this customer) filled in.
     */
    fun bind(form: FormInformation, question: FormQuestion) {
        val customer = customerInformation
        binding.label.text = customer?.name
        val saved = customer?.vehicles.orEmpty()
        val makes = listOf(CodeTableValue("", "")) + form.getAnswersFromCodeTable(question) + CodeTableValue("Other", "Other")
        val answered = CustomerWMAVehicles.fromJSONList(question.answer).firstOrNull { it.customerID == customer?.id }

        binding.vehicleSpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
            listOf("New vehicle") + saved.map { it.toDisplayString() })
        binding.vehicleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) show(saved[position - 1].clone(), makes)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.makeSpinner.adapter = DropdownAdapterForms(context, makes)
        show(answered, makes)
    }

    private fun show(vehicle: CustomerWMAVehicles?, makes: List<CodeTableValue>) {
        suppressSave = true
        vehicleLiveData.value = vehicle
        val makeIndex = makes.indexOfFirst { it.desc == vehicle?.make }.let { if (vehicle?.additionalDescriptionUsed == true) makes.lastIndex else it }
        binding.makeSpinner.onItemSelectedListener = null
        binding.makeSpinner.setSelection(maxOf(makeIndex, 0), false)
        binding.makeSpinner.onItemSelectedListener = SpinnerSelectionListener(binding.makeSpinner, vehicle, this)
        binding.additionalDescriptionInput.setText(vehicle?.additionalDescription)
        binding.modelInput.setText(vehicle?.model)
        binding.colorInput.setText(vehicle?.color)
        binding.licensePlateInput.setText(vehicle?.licensePlate)
        binding.licenseStateInput.setText(vehicle?.licenseState)
        suppressSave = false
    }

    /** Hands each changed vehicle to [onChanged]: a repeat of the same vehicle is skipped. */
    fun observeVehicleChanges(owner: LifecycleOwner, onChanged: (CustomerWMAVehicles?) -> Unit) {
        val callback = ActionCallback(Ref.ObjectRef<CustomerWMAVehicles?>(), onChanged, this, 5)
        vehicleLiveData.observe(owner) { callback(it) }
    }
}
