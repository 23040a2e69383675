/*
 * Shows the WMA event filters as a bottom sheet whose views read and write the activity-scoped
 * WMAListViewModel. onCreateView seeds each view from the view model, attaches handler classes
 * that write edits back and set filtersChanged, and registers FragmentObserver instances that push
 * later view model changes into the views. Config flags decide which sections show.
 */
package app.checkin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.wma.adapters.WMAFilterRecyclerViewAdapter
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.harvest.BottomSheetShowListener
import androidx.core.widget.doAfterTextChanged
import app.binding.SearchFormBinding
import eventtree.flattenEvents
import com.talderix.gooutdoors.utilities.LicenseUtils

class WmaEventsFragment: HiltPreferenceFragment() {
    /**
     * Scoped to the activity, so filter state is shared with other fragments there and survives
     * the sheet being dismissed and reopened.
     */
    val viewModel: WMAListViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; the handler and observer classes read it, so they must not run
     * before the view exists.
     */
    lateinit var binding: SearchFormBinding
    val utilities: LicenseUtils get() = prefs
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws unless the superclass builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(3))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, which happens after onCreate.
        configureDialog()
    }

    /**
     * The sheet uses the light bottom-sheet theme whatever the activity's theme says.
     */
    private fun configureDialog() {
        setStyle(STYLE_NORMAL, com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.wma_filter_dialog_layout, container, false)
        binding.rightButton.setOnClickListener(ClickHandler(this, 0))
        binding.leftButton.setOnClickListener(ClickHandler(this, 1))

        // Null while parentEvents has no value, in which case the field gets no suggestion
        // adapter.
        val eventNames =
            viewModel.parentEvents.value?.flattenEvents()?.map { it.displayName }?.toMutableList()

        with(binding.searchField) {
            setText(viewModel.searchText)
            // Suggestions appear from the first typed character.
            threshold = 1
            eventNames?.let {
                setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_dropdown_item_1line,
                        it
                    )
                )
            }
            // Attached after setText above, so restoring the text does not write back, while later
            // clears by ClickHandler and FragmentObserver do reach searchText.
            doAfterTextChanged { viewModel.searchText = it?.toString() }
            onItemClickListener = ItemHandler(fragment = this@WmaEventsFragment, autoCompleteView = this, 0)
            setOnEditorActionListener(EditorActionHandler(fragment = this@WmaEventsFragment, autoCompleteView = this, 0))
        }

        with(binding.secondEditText) {
            setText(viewModel.startDateText.value)
            // The second field holds the start bound at midnight, the first field the end bound.
            setOnFocusChangeListener(DateFocusListener(this, viewModel.startDate, this@WmaEventsFragment, true))
        }

        with(binding.firstEditText) {
            setText(viewModel.endDateText.value)
            setOnFocusChangeListener(DateFocusListener(this, viewModel.endDate, this@WmaEventsFragment, false))
        }

        // LiveData also replays any current text when the view starts, so these observers agree
        // with the setText calls above.
        viewModel.startDateText.observe(
            viewLifecycleOwner,
            Observer<Any?>(FragmentObserver(3, this))
        )
        viewModel.endDateText.observe(
            viewLifecycleOwner,
            Observer<Any?>(
                FragmentObserver(4, this)
            )
        )
        val paths = viewModel.parentEvents.value
        // Built only when both parentEvents and selectedParentName have values; otherwise the list
        // gets a null adapter.
        val adapter =
            paths?.let {
                viewModel.selectedParentName.value?.let { parentName ->
                    viewModel.parentEvents.value?.let { events ->
                        val newPath = findPathFor(parentName, events)
                        WMAFilterRecyclerViewAdapter(paths, viewModel).also { it.updatePath(newPath) }
                    }
                }
            }
        binding.resultsList.adapter = adapter
        binding.resultsList.layoutManager = LinearLayoutManager(binding.resultsList.context)
        // A name already set is redelivered when the view starts, so kind 2 runs again on every
        // opening.
        viewModel.selectedParentName.observe(
            viewLifecycleOwner,
            Observer<Any?>(
                FragmentObserver(
                    2,
                    this
                )
            )
        )

        // Shown only when the flag is exactly true, so a null config hides it.
        binding.checkBox.visibility =
            if (config?.wmaEventsSettings?.wmaCheckOutEnabled == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Seeded before the listener is attached, so restoring the state does not flag a filter
        // change.
        binding.checkBox.isChecked = viewModel.showCheckedOut.value == true
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            viewModel.showCheckedOut.value = checked
            viewModel.filtersChanged.value = true
        }
        viewModel.showCheckedOut.observe(viewLifecycleOwner, Observer<Any?>(FragmentObserver(1, this)))

        binding.thirdLayout.visibility = if (config?.wmaEventsSettings?.wmaParentZonesEnabled == true) View.VISIBLE else View.GONE

        binding.secondLayout.visibility = if (config?.wmaEventsSettings?.wmaSearchEnabled == true) View.VISIBLE else View.GONE

        // Refreshes the status text each time a non-null selection arrives.
        viewModel.selectedEvents.observe(
            viewLifecycleOwner,
            Observer<Any?>(
                FragmentObserver(0, this))
        )
        return binding.root
    }

    companion object {
        // Returns the first non-empty path leading to the named parent event
        fun findPathFor(uid: String, paths: List<WMAParentEvent>): List<WMAParentEvent> {
            // Tries each root in list order, skipping null and empty results: if the first root
            // gives null and the second a two-item path, that path is returned.
            paths.forEach {
                it.getPathFromParentName(uid)?.let { foundPath ->
                    if (foundPath.isNotEmpty()) {
                        return foundPath
                    }
                }
            }
            return emptyList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        // Full width and content height; dialog is null when the fragment is not shown as a
        // dialog, and the call is then skipped.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
