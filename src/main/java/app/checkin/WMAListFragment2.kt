/*
 * Shows a full-screen picker of parent events taken from a view model shared with the host
 * activity, as a list and as a type-ahead text field. Picking an event by tapping it, choosing a
 * suggestion or pressing Done or Enter posts it to selectedEvent. Its observer then either drills
 * down, swapping the list and suggestions for the event's children and showing the confirm button,
 * or confirms at once when the event has no children. Confirming writes the chosen name and a
 * next-step flag into the view model, then dismisses.
 */
package app.checkin

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PickerLayoutBinding
import androidx.core.widget.doAfterTextChanged
import app.events.WMAParentEventAdapter
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel

class WMAListFragment2 : HiltFragmentWithHost() {
    /**
     * Without by this holds the Lazy itself, so each use reads .value. The instance is scoped to
     * the activity, so other screens see the values written here.
     */
    private val viewModel = activityViewModels<WMAListViewModel>()
    /**
     * Passed to the adapter and also posted by the text field's listeners. Its observer below
     * handles both drilling down and confirming.
     */
    private val selectedEvent = MutableLiveData<WMAParentEvent?>()
    private val selectionSignal = MutableLiveData<List<WMAParentEvent>?>()

    private var binding: PickerLayoutBinding? = null
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // Runs only when the fragment is shown as a dialog and stretches its window to fill
            // the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PickerLayoutBinding.inflate(inflater, container, false)
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // Loaded with whatever parentEvents holds at this moment. Later changes to
            // parentEvents are not observed here.
            adapter = WMAParentEventAdapter(selectedEvent).apply {
                viewModel.value.parentEvents.value?.let {
                    setDataList(it)
                }
            }
        }
        selectedEvent.observe(viewLifecycleOwner) {
            // A null children list does nothing. An empty one confirms the event straight away,
            // even though the button may still be hidden.
            it?.childEvents?.let { childEvents ->
                if (childEvents.isNotEmpty()) {
                    binding?.recyclerView?.apply {
                        (adapter as? WMAParentEventAdapter)?.setDataList(childEvents)
                    }
                    // Suggestions now come only from the children, in their given order, and
                    // replace the sorted top-level names.
                    binding?.autoCompleteText?.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            childEvents.map { event -> event.locationName }
                        )
                    )
                    binding?.firstButton?.visibility = View.VISIBLE
                } else {
                    // callOnClick runs the listener set below, so the confirm logic lives in one
                    // place.
                    binding?.firstButton?.callOnClick()
                }
            }
        }
        // Any list posted here replaces the rows shown, without touching the autocomplete
        // suggestions.
        selectionSignal.observe(viewLifecycleOwner) {
            it?.let { list ->
                binding?.recyclerView?.apply {
                    (adapter as? WMAParentEventAdapter)?.setDataList(list)
                }
            }
        }
        binding?.secondButton?.setOnClickListener {
            dismiss()
        }
        binding?.firstButton?.setOnClickListener {
            // The name is written before the flag, so anything watching the flag can already read
            // the name. When nothing is selected the name is null.
            viewModel.value.selectedParentName.value = selectedEvent.value?.locationName
            viewModel.value.wmaNextButtonClickEvent.value = true
            dismiss()
        }
        binding?.imageView?.setOnClickListener {
            binding?.autoCompleteText?.text?.clear()
        }
        
        // Top-level names with nulls dropped, sorted alphabetically. When parentEvents has not
        // loaded, this is null and the field gets no suggestions.
        val locationList = viewModel.value.parentEvents.value?.mapNotNull { e-> e.locationName }?.sorted()
        binding?.autoCompleteText?.apply {
            // Suggestions appear after one typed character.
            threshold = 1
            if (locationList != null) {
                setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_dropdown_item_1line,
                        locationList
                    )
                )
            }
            doAfterTextChanged {
            
            }
            // The children of the selected event are searched when it has any, otherwise the
            // top-level events, by exact full-text name. With no match nothing happens, and with
            // duplicate names the first one wins.
            onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    (selectedEvent.value?.childEvents?.takeIf { it.isNotEmpty() }
                        ?: viewModel.value.parentEvents.value)?.find {
                        // When this runs, the field already holds the chosen suggestion's text, so
                        // the match uses the full name.
                        it.locationName == text.toString()
                    }?.apply {
                        // postValue hands the value to the main thread, so the observer runs on a
                        // later pass of the main loop.
                        selectedEvent.postValue(this)
                    }
                }
            setOnEditorActionListener { v, actionId, event ->
                if(actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode ==  KeyEvent.KEYCODE_ENTER) {
                    (selectedEvent.value?.childEvents?.takeIf { it.isNotEmpty() }
                        ?: viewModel.value.parentEvents.value)?.find {
                        it.locationName == text.toString()
                    }?.apply {
                        selectedEvent.postValue(this)
                    }
                }
                // Returning true consumes every editor action, even when no name matches, so the
                // default handling for Done does not run.
                true
            }
        }
        return binding?.root
    }
}
