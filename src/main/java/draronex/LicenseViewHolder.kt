package draronex

import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryBinding

/** One license row of a hard card. */
class LicenseViewHolder(val binding: SummaryBinding) : RecyclerView.ViewHolder(binding.root)
