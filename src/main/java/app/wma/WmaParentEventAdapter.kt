/*
 * Shows each location as a vertical row built in code: a header with a bold name and a Directions
 * button, then a nested list of that location's events. setDataList swaps the whole list and
 * rebinds every row. Each bind gives the nested RecyclerView a new WmaEventAdapter for that
 * location's events, and all of these share the one view model.
 */
package app.wma

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.DispatchClickListener
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel

/**
 * The locations of the WMA list, each with its name, a directions button and its events.
 */
class WmaParentEventAdapter(val viewModel: WMAListViewModel) : RecyclerView.Adapter<WmaParentEventAdapter.ParentHolder>() {
    private var locations: List<WMAParentEvent> = emptyList()

    /**
     * Holds the views built in onCreateViewHolder so that binding needs no lookups.
     */
    class ParentHolder(val row: LinearLayout, val name: TextView, val mapButton: Button, val events: RecyclerView) :
        RecyclerView.ViewHolder(row)

    fun setDataList(list: List<WMAParentEvent>) {
        locations = list
        // The list is replaced whole with no diff, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val name = TextView(context).apply { setTypeface(typeface, Typeface.BOLD); textSize = 18f }
        val mapButton = Button(context).apply { text = "Directions" }
        // Width 0 with weight 1 lets the name take all the space the button leaves.
        header.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(mapButton)
        // Each row gets its own nested list and layout manager.
        val events = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        row.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        row.addView(events, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ParentHolder(row, name, mapButton, events)
    }

    override fun onBindViewHolder(holder: ParentHolder, position: Int) {
        val location = locations[position]
        holder.name.text = location.locationName
        // The button shows only when both coordinates are present; a location missing either one
        // hides it.
        holder.mapButton.visibility = if (location.latitude != null && location.longitude != null) android.view.View.VISIBLE else android.view.View.GONE
        // Set on every bind, so a recycled row dispatches kind 16 for its current location.
        holder.mapButton.setOnClickListener(DispatchClickListener(16, this, location))
        // A new adapter on every bind, so nothing from the previous location's events carries
        // over.
        holder.events.adapter = WmaEventAdapter(viewModel, location.wmaEvents)
    }

    override fun getItemCount(): Int = locations.size
}
