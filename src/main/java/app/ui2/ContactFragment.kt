/*
 * Builds its list in code, with an adapter that reads contact methods from the view model's config
 * on each count, so no separate data list is kept. Each row binds the shared view model and its
 * own position and leaves the layout to pick its entry. A tapped value returns through
 * reportNotes, is passed to the ActionHandler, and is then cleared.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportWildBinding
import app.callbacks.ActionHandler
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel

/**
 * Report a wildlife violation: the contact methods of the config's reportViolation, a row each. A
 * tap on a row's data calls the number or writes to the address (ActionHandler kind 17).
 */
class ContactFragment : BaseFragment() {
    val viewModel: ReportWildViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // A null config, reportViolation or contactMethod gives zero rows instead of a crash.
            override fun getItemCount(): Int = viewModel.config?.reportViolation?.contactMethod?.size ?: 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row: ReportWildBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.fragment_report_wildlife_violation, parent, false
                )
                // The binding is not stored in the holder; onBindViewHolder looks it up again from
                // itemView.
                return object : RecyclerView.ViewHolder(row.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // A view with no data binding attached is left unbound.
                val row = DataBindingUtil.getBinding<ReportWildBinding>(holder.itemView) ?: return
                row.viewModel = viewModel
                row.position = position
                // invalidateAll makes every expression re-evaluate even though the view model
                // object is the same, and executePendingBindings applies it now, so a recycled row
                // shows its new position at once.
                row.invalidateAll()
                row.executePendingBindings()
            }
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contact = ActionHandler(17, this)
        viewModel.reportNotes.observe(viewLifecycleOwner) { data ->
            if (!data.isNullOrEmpty()) {
                contact(data)
                // Clearing it runs the observer once more, but the empty check skips that run, and
                // no old value is left to replay to a new observer after the view is recreated.
                viewModel.reportNotes.value = ""
            }
        }
    }
}
