package status

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGoSdPortalItemViewBinding

/**
 * A row of the map category list: the map's title and, once known, where its sync stands.
 */
class StatusViewHolder(val binding: ItemGoSdPortalItemViewBinding, val title: TextView, val status: TextView) :
    RecyclerView.ViewHolder(binding.root) {

    /** Shows [state]; [progress] is the sync percentage. A null state hides the status. */
    fun setState(progress: Int?, state: StatusState?) {
        status.text = when (state) {
            StatusState.Queued -> "Queued"
            StatusState.Sync -> "Syncing ${progress ?: 0}%"
            StatusState.ReadyToOpen -> "Ready to open"
            null -> ""
        }
        status.visibility = if (state == null) View.GONE else View.VISIBLE
    }
}
