package handlers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.models.ReservationModal
import com.talderix.gooutdoors.models.Vessel
import com.talderix.gooutdoors.models.WaterfowlBlind
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel

/**
 * Adapter for one of the licence screen's lists, chosen by [type]: 0 award permits, 1 licenses,
 * 2 waterfowl blinds, 3 reservations, 4 hunt (LEQ) licenses, 5 vessels, 6 day passes. Each row
 * shows the item's name; a list not loaded yet shows no rows.
 */
class FeeHandler(val viewModel: LicenseViewViewModel, private val type: Int) :
    RecyclerView.Adapter<FeeHandler.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val items: List<*>
        get() = when (type) {
            0 -> viewModel.awardPermits
            1 -> viewModel.licenses
            2 -> viewModel.waterfowlBlinds
            3 -> viewModel.listOfReservations
            4 -> viewModel.huntLicenses
            5 -> viewModel.vessels
            else -> viewModel.dayLicenses
        }.value as? List<*> ?: emptyList<Any>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.text.text = when (val item = items[position]) {
            is License -> item.licenseDescription ?: item.description
            is WaterfowlBlind -> item.blindNumber
            is ReservationModal -> item.facilityName
            is Vessel -> item.registrationNumber
            is HuntApplication -> item.huntName
            else -> item?.toString()
        }
        // An award permit opens its PDF (the fragment observes selectedHuntApplication).
        val item = items[position]
        holder.text.setOnClickListener(
            if (item is HuntApplication) View.OnClickListener { viewModel.selectedHuntApplication.value = item } else null
        )
    }
}
