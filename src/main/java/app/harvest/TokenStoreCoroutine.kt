package app.harvest

import androidx.recyclerview.widget.RecyclerView

/**
 * The form list's recycler listener: a row given back for reuse drops the focus it held, so a
 * recycled field keeps no cursor and no open keyboard for the question it shows next.
 */
class TokenStoreCoroutine : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.clearFocus()
    }
}
