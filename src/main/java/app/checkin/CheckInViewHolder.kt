package app.checkin

import androidx.recyclerview.widget.RecyclerView
import app.binding.WmaGroupMemberRecycledItemBinding
import app.ui.adapters.ScreenItemAdapter

/**
 * One customer row of the group check-in list; ScreenItemAdapter binds it.
 */
class CheckInViewHolder(val adapter: ScreenItemAdapter, val binding: WmaGroupMemberRecycledItemBinding) : RecyclerView.ViewHolder(binding.root)
