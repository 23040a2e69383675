package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGoSdPortalItemViewBinding
import app.db.LogEntry
import app.lorrovio.MapCategoryViewModel
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.PortalItems
import status.StatusState
import status.StatusViewHolder

/**
 * The rows of one map category: its downloaded maps when it is the download category
 * ([isOffline]), else its portal items. Each row shows a title and, once known, its sync status.
 */
class MapItemsAdapter(val viewModel: MapCategoryViewModel) : RecyclerView.Adapter<StatusViewHolder>() {

    var offlineItems: List<LogEntry> = emptyList()
    var portalItems: List<PortalItems> = emptyList()

    /** Opens a tapped row: a downloaded map ([LogEntry]) or a portal item ([PortalItems]). */
    var onItemClick: ((Any) -> Unit)? = null

    /** Asks to delete the downloaded map of a row, by its index; only downloaded rows offer it. */
    var onItemDelete: ((Int) -> Unit)? = null

    /** The sync progress and status of each item id that has one. */
    private val statuses = HashMap<Long, Pair<Int?, StatusState>>()

    val isOffline: Boolean
        get() = viewModel.config?.goOutdoorsGISMapSettings?.isDownloaded(viewModel.categoryIndex) == true

    override fun getItemCount(): Int = if (isOffline) offlineItems.size else portalItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_go_sd_portal_item_view, parent, false)
        val title = TextView(parent.context)
        val status = TextView(parent.context)
        val delete = ImageView(parent.context).apply {
            id = R.id.delete_button
            setImageResource(android.R.drawable.ic_menu_delete)
            visibility = if (isOffline) View.VISIBLE else View.GONE
        }
        (root as LinearLayout).apply {
            addView(title)
            addView(status)
            addView(delete)
        }
        return StatusViewHolder(ItemGoSdPortalItemViewBinding(root), title, status)
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val id = if (isOffline) {
            val entry = offlineItems[position]
            holder.title.text = entry.name
            holder.itemView.setOnClickListener { onItemClick?.invoke(entry) }
            holder.itemView.findViewById<View>(R.id.delete_button).apply {
                visibility = View.VISIBLE
                setOnClickListener { onItemDelete?.invoke(position) }
            }
            entry.id.toLong()
        } else {
            val item = portalItems[position]
            holder.title.text = item.title
            holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
            holder.itemView.findViewById<View>(R.id.delete_button).visibility = View.GONE
            item.itemId
        }
        val status = statuses[id]
        holder.setState(status?.first, status?.second)
    }

    /** Shows [status] on the row of the item with [itemId]; [progress] is the sync percentage. */
    fun updateItemStatus(itemId: Long?, progress: Int?, status: StatusState) {
        if (itemId == null) return
        statuses[itemId] = progress to status
        val position = if (isOffline) {
            offlineItems.indexOfFirst { it.id.toLong() == itemId }
        } else {
            portalItems.indexOfFirst { it.itemId == itemId }
        }
        if (position >= 0) notifyItemChanged(position)
    }
}
