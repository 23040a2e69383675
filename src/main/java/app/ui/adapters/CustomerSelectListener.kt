package app.ui.adapters

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.customerprofile.CustomerViewBottomSheetFragment
import app.customerprofile.LicenseListFragment
import app.customerprofile.profileAction
import com.talderix.gooutdoors.models.BirdListItem
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerAction
import com.talderix.gooutdoors.modules.other.viewmodels.PDFSearchResultsBottomSheetViewModel
import com.talderix.gooutdoors.modules.profiles.viewmodels.CustomerViewBottomSheetDialogViewModel
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseListPageViewModel
import kotlinx.coroutines.launch

/**
 * One list adapter for several screens, picked by [viewModel]: the stored customers
 * (LicenseListPageViewModel, rows from [items]), the actions of the customer sheet
 * (CustomerViewBottomSheetDialogViewModel), the hits of a PDF search
 * (PDFSearchResultsBottomSheetViewModel) and, without a view model, a bird list ([birdList]) whose
 * rows open the bird's link, or [baseUrl] when the bird has none. Each row is one line of text.
 */
class CustomerSelectListener(val viewModel: Any? = null) : RecyclerView.Adapter<CustomerSelectListener.RowHolder>() {

    class RowHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /** The customers listed, in display order (LicenseListPageViewModel diffs them in). */
    var items: List<Customer> = emptyList()

    var birdList: List<Any> = emptyList()

    /** The page a bird row opens when the bird has no link of its own. */
    var baseUrl: String? = null

    private val actions = CustomerAction.values().toList()

    /**
     * Rebinds the customer's row, e.g. to bring back a row swiped away when the swipe's action
     * was not taken.
     */
    fun onCustomerSelected(customer: Customer) {
        val index = items.indexOf(customer)
        if (index >= 0) notifyItemChanged(index) else notifyDataSetChanged()
    }

    override fun getItemCount(): Int = when (viewModel) {
        is LicenseListPageViewModel -> items.size
        is CustomerViewBottomSheetDialogViewModel -> actions.size
        is PDFSearchResultsBottomSheetViewModel -> viewModel.searchResults?.size ?: 0
        else -> birdList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val label = TextView(parent.context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        label.setPadding(padding, padding, padding, padding)
        label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(label)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val label = holder.label
        when (val vm = viewModel) {
            is LicenseListPageViewModel -> {
                val customer = items[position]
                label.text = customer.getName(true)
                vm.typeface?.let { label.typeface = it }
                label.setOnClickListener { v ->
                    FragmentManager.findFragment<LicenseListFragment>(v).loginCustomer(customer, true)
                }
            }
            is CustomerViewBottomSheetDialogViewModel -> {
                val action = actions[position]
                label.text = action.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
                label.setOnClickListener { v ->
                    val sheet = FragmentManager.findFragment<CustomerViewBottomSheetFragment>(v)
                    sheet.lifecycleScope.launch { sheet.profileAction(action) }
                }
            }
            is PDFSearchResultsBottomSheetViewModel -> {
                val match = vm.searchResults?.getOrNull(position)
                label.text = match?.snippet ?: match?.term
                label.setOnClickListener(DispatchClickListener(6, this, match))
            }
            else -> {
                val bird = birdList[position] as? BirdListItem
                label.text = bird?.comName ?: birdList[position].toString()
                label.setOnClickListener { v -> openLink(v, bird?.link) }
            }
        }
    }

    private fun openLink(v: View, link: String?) {
        val url = if (!link.isNullOrEmpty() && link != "null") link else baseUrl ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        v.context.startActivity(intent)
    }
}
