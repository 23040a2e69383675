/*
 * Builds one vehicle-registration row for each group member in the "wmaInfo" argument. On Submit
 * it gathers every row's chosen vehicle into one JSON answer for the question. Rows are tracked in
 * memberViews as the recycler creates them, so the answer comes only from rows that were inflated.
 * The opener must set form and question before rows bind, or rows stay unbound. The answer goes to
 * the form view model, and the question's row in the form adapter is redrawn.
 */
package app.harvest

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupVehicleCheckInBottomSheetLayoutBinding
import app.binding.VehicleRegistrationBinding
import app.callbacks2.FormAdapter
import app.checkin.CustomerWMAInformation
import app.checkin.WmaInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import ui.form.FormViewModel

/**
 * The vehicles of a group check-in: one vehicle question for each member of the group. Submit
 * stores the members' vehicles as the question's answer (a JSON list of vehicles).
 */
class GroupVehicleCheckInDialog : BottomSheetDialogFragment() {
    /** Set by the opener: the form page's adapter and view model, the form and the question. */
    var adapter: FormAdapter? = null
    var viewModel: FormViewModel? = null
    var form: FormInformation? = null
    var question: FormQuestion? = null

    private lateinit var binding: GroupVehicleCheckInBottomSheetLayoutBinding
    /**
     * Filled in onCreateViewHolder and cleared at the start of each onCreateView, so it holds only
     * the current view's rows. A holder's binding is found here by its root view.
     */
    private val memberViews = mutableListOf<VehicleRegistrationBinding>()

    private val members: List<CustomerWMAInformation>
        get() {
            // The typed getParcelable is the API 33 form; older releases take the deprecated
            // untyped call.
            val wmaInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("wmaInfo", WmaInfo::class.java)
            } else {
                @Suppress("DEPRECATION") arguments?.getParcelable("wmaInfo")
            }
            // A missing argument, or a group without members, gives an empty list and so no rows.
            return wmaInfo?.members.orEmpty()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        memberViews.clear()
        binding = DataBindingUtil.inflate(inflater, R.layout.group_vehicle_check_in_bottom_sheet_layout, container, false)
        binding.textView1.text = question?.label
        // Read once per view, so the adapter's count and positions stay fixed for this view.
        val group = members
        binding.recyclerView2.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView2.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = group.size

            // One view type per member, so each row view only ever holds one member's vehicle.
            override fun getItemViewType(position: Int): Int = position

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item: VehicleRegistrationBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.group_vehicle_check_in_recycled_item, parent, false
                )
                // Each created row is recorded here, because submit reads vehicles only from
                // memberViews.
                memberViews.add(item)
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Every holder comes from onCreateViewHolder above, which records its binding
                // first, so a match is always present.
                val item = memberViews.first { it.root === holder.itemView }
                val info = form ?: return
                val q = question ?: return
                // A row already holding this member is not bound again.
                if (item.vehicleOptions.customerInformation === group[position]) return
                item.vehicleOptions.customerInformation = group[position]
                item.vehicleOptions.bind(info, q)
            }
        }
        binding.button3.text = "Submit"
        binding.button3.setOnClickListener { submit() }
        return binding.root
    }

    private fun submit() {
        val q = question ?: return dismiss()
        // Rows with no chosen vehicle are left out; if none has one, the answer is cleared to
        // null.
        val vehicles = memberViews.mapNotNull { it.vehicleOptions.vehicleLiveData.value }
        viewModel?.onAnswerChanged(q, if (vehicles.isEmpty()) null else Gson().toJson(vehicles))
        // -1 when the question is not in the list, and then no row is redrawn.
        val position = viewModel?.formQuestions?.value?.indexOf(q) ?: -1
        if (position >= 0) adapter?.notifyItemChanged(position)
        dismiss()
    }
}
