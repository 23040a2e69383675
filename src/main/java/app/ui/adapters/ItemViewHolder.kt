package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding.CheckRowBinding
import app.di.UtilitiesEntryPoint
import com.talderix.gooutdoors.utilities.LicenseUtils

class ItemViewHolder(val binding: CheckRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val utilities: LicenseUtils

    init {
        val context = binding.root.context
        // Utilities are resolved once per holder, at construction, from the row view's context.
        utilities = (t4.a_2.l(context, UtilitiesEntryPoint::class.java) as UtilitiesEntryPoint).utilities()
    }
}
