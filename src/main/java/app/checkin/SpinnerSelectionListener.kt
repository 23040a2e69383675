/*
 * Reacts to spinner picks in one of two modes, fixed by the constructor. In the group check-in
 * mode, the picked member is taken out of the spinner's list and loaded into the fragment's record
 * adapter. Once only one entry is left, the spinner and its title are hidden. In the vehicle mode,
 * the extra description fields are shown or hidden. The chosen make is also written into a copy of
 * the question view's vehicle live data.
 */
package app.checkin

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.Um
import app.pages.CodeTableSpinnerAdapter
import com.talderix.gooutdoors.modules.other.adapter.DropdownAdapterForms
import com.talderix.gooutdoors.views.VehicleRegistrationQuestionView
import kotlinx.coroutines.launch

class SpinnerSelectionListener : AdapterView.OnItemSelectedListener {
    // 0: group member spinner of the check-in fragment, 1: vehicle make spinner
    val mode: Int
    val spinner: Spinner
    /**
     * Holds the spinner adapter in mode 0 and the vehicle, possibly null, in mode 1. The owner is
     * the fragment or the question view, and onItemSelected casts both back by mode.
     */
    val target: Any?
    val owner: Any?

    constructor(target: CodeTableSpinnerAdapter, spinner: Spinner, owner: GroupWMACheckInFragment) {
        this.mode = 0
        this.target = target
        this.spinner = spinner
        this.owner = owner
    }

    constructor(spinner: Spinner, target: CustomerWMAVehicles?, owner: VehicleRegistrationQuestionView) {
        this.mode = 1
        this.spinner = spinner
        this.target = target
        this.owner = owner
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            0 -> {
                val spinnerAdapter = target as CodeTableSpinnerAdapter
                spinnerAdapter.selectedPosition = position
                // This is read after selectedPosition is set, so it is the picked entry's id. A
                // non-numeric id becomes null, and GroupCheckInLoader then adds no one.
                val markToRemoveId = spinnerAdapter.selectedValueId.toIntOrNull()
                // The picked member is removed so it cannot be chosen twice; the spinner then
                // returns to position 0.
                // The adapter's list is its own, so the kept entries are handed back to it.
                val keptItems = (0 until spinnerAdapter.count).map { spinnerAdapter.getItem(it) as CodeTableValue }
                spinnerAdapter.setItems(keptItems.filterNot { it.valueId == markToRemoveId?.toString() })
                spinnerAdapter.notifyDataSetChanged()
                spinnerAdapter.selectedPosition = 0
                spinner.setSelection(0)
                // A count of one or less means that at most the entry at position 0 remains.
                val noItemsLeft = spinnerAdapter.count <= 1
                val groupWMACheckInFragment = (owner as GroupWMACheckInFragment)
                if (noItemsLeft) {
                    groupWMACheckInFragment.binding.spinner.visibility = View.GONE
                    groupWMACheckInFragment.binding.titleText.visibility = View.GONE
                }

                // Loading runs in the fragment's lifecycle scope and is skipped while the view
                // model has no adapter.
                groupWMACheckInFragment.viewModel.adapter?.let {
                    groupWMACheckInFragment.lifecycleScope.launch {
                        val recordAdapter1 = GroupCheckInLoader(markToRemoveId, groupWMACheckInFragment, it)
                        recordAdapter1.load()
                    }
                }
            }
            else -> {
                val selectedAdapter = spinner.adapter as DropdownAdapterForms
                selectedAdapter.selectedPosition = position
                val selectedAdapter1 = spinner.adapter as DropdownAdapterForms
                val selectedItem = selectedAdapter1.items[selectedAdapter1.selectedPosition].desc

                val makeTitle = "Other"
                val vehicle = target as CustomerWMAVehicles?
                val shouldHideViews = !(makeTitle == selectedItem || vehicle?.additionalDescriptionUsed ?: false)

                val s = owner as VehicleRegistrationQuestionView
                // The fields are shown when "Other" is picked or the vehicle already uses the
                // additional description. INVISIBLE keeps their layout space.
                s.binding.additionalDescriptionLabel.visibility = if (shouldHideViews) View.INVISIBLE else View.VISIBLE
                s.binding.additionalDescriptionInput.visibility = if (shouldHideViews) View.INVISIBLE else View.VISIBLE

                // An empty description or position 0 leaves the live data unchanged.
                if (selectedItem != "" && position != 0) {
                    val dataListener = s.vehicleLiveData
                    // A clone is edited and assigned back so that observers get a new value. If
                    // the live data holds null, null is assigned again.
                    val vehicles = dataListener.value?.clone()?.also {
                        // The make is skipped only when "Other" is picked and the vehicle is null
                        // or already uses the additional description. So the first "Other" pick on
                        // a vehicle without the flag stores "Other" as make, and a repeat pick
                        // does not.
                        if ((vehicle != null && !vehicle.additionalDescriptionUsed) || selectedItem != makeTitle) {
                            it.setProperty(selectedItem, Um.Make)
                        }
                        // The flag follows whether the current pick is "Other".
                        it.additionalDescriptionUsed = makeTitle == selectedItem
                    }
                    dataListener.value = vehicles
                }
            }
        }
    }

    /**
     * Nothing happens when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
