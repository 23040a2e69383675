/*
 * Holds a row's data binding and, when constructed, fetches a LicenseUtils instance through the
 * Hilt entry point on the application.
 */
package app.pages

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.modules.UtilitiesEntryPoint
import dagger.hilt.android.EntryPointAccessors
import com.talderix.gooutdoors.utilities.LicenseUtils

class BoundViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    val formatter: LicenseUtils = EntryPointAccessors.fromApplication(binding.root.context, UtilitiesEntryPoint::class.java).getUtilities()
}
