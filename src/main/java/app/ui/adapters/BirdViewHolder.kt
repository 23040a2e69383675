package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding.CheckRowBinding
import app.modules.UtilitiesEntryPoint
import com.talderix.gooutdoors.utilities.LicenseUtils
import dagger.hilt.android.EntryPointAccessors

/** A bird row of the checklist (BirdAdapter): check box and common name. */
class BirdViewHolder(val binding: CheckRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val utilities: LicenseUtils

    init {
        val context = binding.root.context
        // Utilities are resolved once per holder, at construction, from the row view's context.
        utilities = (EntryPointAccessors.fromApplication(context, UtilitiesEntryPoint::class.java) as UtilitiesEntryPoint).getUtilities()
    }
}
