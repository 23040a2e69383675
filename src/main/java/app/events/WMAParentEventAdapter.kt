/*
 * Lists location events for a picker. setDataList replaces the rows with a copy sorted by location
 * name and redraws the whole list. Each row shows the name with its child-event count. A tap
 * writes that event into the shared selectedEvent LiveData, which the owner observes.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.WMAParentEvent

/**
 * The locations of the location picker (WMAListFragment2); a tap picks the location.
 */
class WMAParentEventAdapter(private val selectedEvent: MutableLiveData<WMAParentEvent?>) :
    RecyclerView.Adapter<WMAParentEventAdapter.LocationHolder>() {
    /**
     * Kept sorted by locationName, and rows are read from it by adapter position, so it must only
     * change through setDataList.
     */
    private var locations: List<WMAParentEvent> = emptyList()

    class LocationHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setDataList(list: List<WMAParentEvent>) {
        locations = list.sortedBy { it.locationName }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return LocationHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: LocationHolder, position: Int) {
        val location = locations[position]
        val children = location.childEvents.size
        // A location with three child events reads "Name (3)"; a location with none shows only its
        // name.
        holder.text.text = if (children > 0) "${location.locationName} ($children)" else location.locationName
        // The listener is set again on every bind, so a recycled row always selects the location
        // it shows now.
        holder.text.setOnClickListener { _: View -> selectedEvent.value = location }
    }

    override fun getItemCount(): Int = locations.size
}
