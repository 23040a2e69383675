/*
 * Rows use the platform's two-line list item, text1 for the title and text2 for the dates.
 * getItemCount and onBindViewHolder both read the list passed to the constructor, so changes are
 * seen only when they are made to that same list object.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.ReservationModal
import com.talderix.gooutdoors.services.formatAs

/**
 * The customer's reservations, one row each: the facility and site, then the stay's dates.
 * Shows the list it is given as that list changes (notifyDataSetChanged by the owner).
 */
class KeyDateListHolder(private val reservations: List<ReservationModal>) : RecyclerView.Adapter<KeyDateListHolder.ReservationHolder>() {

    class ReservationHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val dates: TextView = view.findViewById(android.R.id.text2)
    }

    override fun getItemCount() = reservations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReservationHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ReservationHolder, position: Int) {
        val reservation = reservations[position]
        // Missing parts are dropped before joining, so facility "Lake", site 12 and no unit type
        // give "Lake - Site 12". With all three null the title is empty.
        holder.title.text = listOfNotNull(reservation.facilityName, reservation.siteNumber?.let { "Site $it" }, reservation.unitTypeDesc)
            .joinToString(" - ")
        val checkIn = reservation.checkInDate?.formatAs("MM/dd/yyyy")
        val checkOut = reservation.checkOutDate?.formatAs("MM/dd/yyyy")
        // A day-use stay shows only its check-in date. A missing date prints as nothing, so a stay
        // with neither date reads " - ".
        holder.dates.text = if (reservation.dayUse) "Day use: ${checkIn ?: ""}" else "${checkIn ?: ""} - ${checkOut ?: ""}"
    }
}
