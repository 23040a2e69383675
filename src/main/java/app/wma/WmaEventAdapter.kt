/*
 * Binds each event of a list fixed at construction to a data-binding row and sets two click
 * listeners on it. Check-in clicks are dispatched as kind 14 with the adapter as target; info
 * clicks are dispatched as kind 15 with the holder, whose parent lays out the summary popup.
 */
package app.wma

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WmaEventItemBinding
import app.ui.adapters.DispatchClickListener
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel

/**
 * The events of one location. The check-in button selects the event in the view model; the info
 * button shows the event's summary.
 */
class WmaEventAdapter(val viewModel: WMAListViewModel, private val events: List<WMAEvent>) :
    RecyclerView.Adapter<WmaEventViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WmaEventViewHolder {
        val binding = DataBindingUtil.inflate<WmaEventItemBinding>(
            LayoutInflater.from(parent.context), R.layout.wma_event_recycled_item, parent, false
        )
        return WmaEventViewHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: WmaEventViewHolder, position: Int) {
        val event = events[position]
        val binding = holder.binding
        binding.event = event
        binding.viewModel = viewModel
        // Invalidating and then executing at once applies the new event immediately, so a recycled
        // row does not show the previous event for a frame.
        binding.invalidateAll()
        binding.executePendingBindings()
        // Set on every bind, so a recycled row dispatches for the event it now shows.
        binding.checkInButton.setOnClickListener(DispatchClickListener(14, this, event))
        binding.buttonContainer.setOnClickListener(DispatchClickListener(15, holder, event))
    }

    override fun getItemCount(): Int = events.size
}
