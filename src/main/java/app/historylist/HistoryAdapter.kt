/*
 * Keeps its own list of the records sorted newest first, and binds each one to a single text block
 * in a row inflated from item_harvest_history. updateItems and setItems do the same thing and
 * redraw the whole list.
 */
package app.historylist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.HarvestRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rows of the harvest history: one harvest record a row, showing the species, the harvest date
 * and the confirmation number.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.RecordHolder>() {
    private var items: List<HarvestRecord> = emptyList()

    class RecordHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        // The text view is added to the inflated row once, when the holder is created, so
        // rebinding never adds another view.
        val text = TextView(row.context).also { row.addView(it) }
    }

    fun updateItems(records: List<HarvestRecord>) {
        // Sorts by harvestDate, falling back to dateSubmitted; records with neither date sort
        // last.
        items = records.sortedByDescending { it.harvestDate ?: it.dateSubmitted }
        notifyDataSetChanged()
    }

    fun setItems(records: List<HarvestRecord>) = updateItems(records)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder =
        RecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_harvest_history, parent, false) as LinearLayout)

    override fun onBindViewHolder(holder: RecordHolder, position: Int) {
        val record = items[position]
        // Converts epochSeconds to milliseconds for Date, then prints it as month/day/year in the
        // device's time zone.
        val date = (record.harvestDate ?: record.dateSubmitted)?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(it.epochSeconds * 1000)) }
        holder.text.text = listOfNotNull(
            record.speciesType.ifEmpty { null },
            date,
            record.confirmationNumber?.let { "Confirmation #$it" }
        ).joinToString("\n")
    }
}
