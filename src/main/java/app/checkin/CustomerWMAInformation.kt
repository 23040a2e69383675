/*
 * Holds one customer's name, id, optional vehicle list and group-leader flag as a parcelable
 * value, plus a DiffUtil callback that matches list rows by id and compares their contents by
 * data-class equality.
 */
package app.checkin

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerWMAInformation(
    val name: String,
    val id: Int,
    val vehicles: List<CustomerWMAVehicles>?,
    var isGroupLeader: Boolean = false
): Parcelable {
     companion object {
         val defaultComparator = object: DiffUtil.ItemCallback<CustomerWMAInformation>() {
             override fun areItemsTheSame(
                 oldItem: CustomerWMAInformation,
                 newItem: CustomerWMAInformation
             ): Boolean {
                 return oldItem.id == newItem.id
             }
         
             override fun areContentsTheSame(
                 oldItem: CustomerWMAInformation,
                 newItem: CustomerWMAInformation
             ): Boolean {
                 // Data-class equality checks all four properties, so changing only isGroupLeader
                 // still counts as changed content.
                 return oldItem == newItem
             }
         }
     }
}
