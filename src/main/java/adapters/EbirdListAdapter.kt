/*
 * Feeds a RecyclerView of platform two-line rows from one of three lists, chosen by a string mode
 * that is read on every access. Both setters call notifyDataSetChanged, so changing the mode or
 * the filtered list redraws every row. Binding picks the fields to show by the row's runtime type.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.Bird
import com.talderix.gooutdoors.models.BirdListItem
import com.talderix.gooutdoors.models.BirdTrailData

/**
 * The eBird list of the bird-trail page. The header model picks the rows: "availableItems" the
 * recently spotted birds, "taxonomy" the taxonomy, "selectedSiteBird" the list last given to
 * filter. Each row shows the bird's common name and, below it, its link or taxonomic group.
 */
class EbirdListAdapter(
    private val context: Context,
    private val taxonomyItems: ArrayList<Any>,
    private val trailData: BirdTrailData,
    private val recentItems: ArrayList<Any>
) : RecyclerView.Adapter<EbirdListAdapter.BirdRowHolder>() {

    private var headerModel = "availableItems"
    /**
     * Holds its own copy, so later changes to the caller's list do not alter the rows until filter
     * is called again.
     */
    private var filtered: List<Any> = emptyList()

    class BirdRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    /**
     * Recomputed on each access, so getItemCount and onBindViewHolder read the same list for the
     * current mode; any unknown mode, such as "", falls back to the recent list.
     */
    private val rows: List<Any>
        get() = when (headerModel) {
            "taxonomy" -> taxonomyItems
            "selectedSiteBird" -> filtered
            else -> recentItems
        }

    fun setCurrentEbirdHeaderModel(model: String) {
        headerModel = model
        notifyDataSetChanged()
    }

    fun filter(items: ArrayList<Any>) {
        filtered = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The platform layout provides the text1 and text2 views that BirdRowHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BirdRowHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: BirdRowHolder, position: Int) {
        when (val row = rows[position]) {
            is BirdListItem -> {
                holder.name.text = row.comName
                holder.detail.text = row.link
            }
            is Bird -> {
                holder.name.text = row.getComName()
                holder.detail.text = row.getTaxonomicBreakdown()
            }
            else -> {
                // Clearing the detail text stops a recycled row from showing the previous row's
                // second line.
                holder.name.text = row.toString()
                holder.detail.text = ""
            }
        }
    }
}
