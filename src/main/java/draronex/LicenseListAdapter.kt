/*
 * Lists the licenses of one hard card, one row per license, showing its description and its start
 * and end dates as yyyy-MM-dd.
 */
package draronex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryBinding
import com.talderix.gooutdoors.models.HardCardLicense
import com.talderix.gooutdoors.services.before
import com.talderix.gooutdoors.services.formatAs
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList

class LicenseListAdapter(private val licenses: RealmList<HardCardLicense>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = licenses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LicenseViewHolder
        val license = licenses[position]
        viewHolder.binding.apply {
            valueView.text = license.description
            detailView.text = license.startDate.formatAs("yyyy-MM-dd")
            // A license whose end date is already past gets a red end date.
            if (license.endDate.before(RealmInstant.now())) labelView.setTextColor(Color.RED)
            labelView.text = license.endDate.formatAs("yyyy-MM-dd")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SummaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Only LicenseViewHolder is created here, which is the type onBindViewHolder casts to.
        return LicenseViewHolder(binding)
    }
}
