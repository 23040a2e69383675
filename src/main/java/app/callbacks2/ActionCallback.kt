/*
 * Packs several form and map reactions into one function object that holds three untyped values
 * and an integer kind. invoke casts the held values to the types that the kind expects and runs
 * one reaction: saving a picked location, writing a picked date into three fields, filling a
 * harvest request, forwarding a changed vehicle, or launching a map-tap coroutine. If a held value
 * does not match its kind, the cast throws ClassCastException. Any kind other than 0, 1, 2 or 5
 * falls to the map-tap branch.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import app.binding.FieldHolder
import app.map.MapFragment
import app.map.MapTapCoroutine
import ui.form.FormViewModel
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.LocationInfo
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.views.VehicleRegistrationQuestionView
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What each slot holds depends on the kind. For kind 0 they are the adapter, question and map view
 * holder. For kind 5 they are the last-vehicle holder, the change callback and the question view.
 */
class ActionCallback(
    private val _this: Any?,
    private val _question: Any?,
    private val _binding: Any?,
    private val _kind: Int,
) : (Any?) -> Any? {

    /**
     * Always builds kind 1, the date-picked branch.
     */
    constructor(
        _adapter: FormAdapter,
        _question: FormQuestion,
        _binding: FieldHolder,
    ) : this(_adapter, _question, _binding, 1)

    override fun invoke(p1: Any?): Any? {
        return when (this._kind) {
            0 -> {
                val _p1 = p1 as LocationInfo?
                val this_ = this._this as FormAdapter
                val holder = this._binding as MapViewHolder
                // A null location does nothing. Otherwise the save coroutine is launched on the
                // fragment's lifecycle scope and runs later, while the JSON answer is recorded
                // right away.
                if (_p1 != null) {
                    this_.formFragment.lifecycleScope.launch { saveAnswerCoroutine(holder, _p1) }
                    val question = this._question as FormQuestion
                    this_.viewModel.onAnswerChanged(question, _p1.toJsonString())
                }
                Unit
            }
            1 -> {
                val date = p1 as LocalDate
                val binding = this._binding as FieldHolder
                val _this = this._this as FormAdapter
                val question = this._question as FormQuestion
                val _date = with(AppUtils) { date.toDate(null) }
                // If toDate returns null, the fields and the answer stay untouched.
                if (_date != null) {
                    val dayText = AppUtils.formatDate(_date, "dd")
                    val monthText = AppUtils.formatDate(_date, "MM")
                    val yearText = AppUtils.formatDate(_date, "yyyy")
                    val dateBinding = binding.dateInclude
                    dateBinding.day.setText(dayText)
                    dateBinding.month.setText(monthText)
                    dateBinding.year.setText(yearText)
                    // The stored answer is month/day/year, even though the fields are filled in
                    // day, month, year order.
                    val feet = "$monthText/$dayText/$yearText"
                    _this.updateParticipantsText(feet, binding)
                    _this.viewModel.onAnswerChanged(question, feet)
                }
                Unit
            }
            2 -> {
                val _p1 = p1 as SaveHarvestRecordRequest
                val viewModel = this._this as FormViewModel
                // Here the question slot holds a String, not a FormQuestion.
                viewModel.fillHarvestRequest(_p1, this._question as String, this._binding as ExemptHunterCredentials)
                Unit
            }
            5 -> {
                val vehicle = p1 as CustomerWMAVehicles?
                val lastVehicleRef = this._this as Ref.ObjectRef<CustomerWMAVehicles?>
                val doOnDataChanged = this._question as Function1<CustomerWMAVehicles?, Unit>
                val view = this._binding as VehicleRegistrationQuestionView
                // A repeat of the last vehicle with the same color is ignored. Two nulls in a row
                // also match and are skipped.
                if (lastVehicleRef.element == vehicle && lastVehicleRef.element?.color == vehicle?.color) {
                    return Unit
                }
                doOnDataChanged.invoke(
                    vehicle?.apply {
                        if (!view.suppressSave) {
                            save = true
                        }
                    }
                )
                // The vehicle is recorded after the callback, so the next call compares against
                // this one.
                lastVehicleRef.element = vehicle
                Unit
            }
            else -> {
                // p1 must be a non-null Boolean, or the cast throws.
                val onTriggerClick = p1 as Boolean
                val this_ = this._this as MapFragment
                val mapView = this._question as MapView
                val event = this._binding as SingleTapConfirmedEvent
                this_.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = MapTapCoroutine(mapView, onTriggerClick, this_, event, null),
                )
                Unit
            }
        }
    }
}
