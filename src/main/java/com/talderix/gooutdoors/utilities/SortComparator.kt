/*
 * A comparator whose ordering is chosen by the kind number given at construction; it casts both
 * arguments to the type that kind expects. Kinds 0 to 7 compare a field of two filter items with
 * the arguments swapped, so they sort in descending order. The other kinds compare forms,
 * licenses, customers, customer records or WMA events. compareValues puts null before any non-null
 * value.
 */
package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.models.WMAEvent
import tags.FilterItem
import app.checkin.CustomerRecord

class SortComparator(private val kind: Int) : Comparator<Any>{
    override fun compare(p1: Any, p2: Any): Int {
        return when(kind){
            0 -> compareValues(
                (p2 as FilterItem).deadlineDateValue,
                (p1 as FilterItem).deadlineDateValue)
            1 -> {
                // Only letters count, so "A-2 Deer" and "ADeer" compare as equal.
                compareValues((p2 as FilterItem).descriptionValue?.filter { it.isLetter() },
                    (p1 as FilterItem).descriptionValue?.filter { it.isLetter() })
            }
            2 ->
                compareValues((p2 as FilterItem).harvestTagIDValue, (p1 as FilterItem).harvestTagIDValue)
            3 ->
                compareValues((p2 as FilterItem).licenseTypeText, (p1 as FilterItem).licenseTypeText)
            4 ->
                compareValues((p2 as FilterItem).notchedValue, (p1 as FilterItem).notchedValue)
            5 ->
                compareValues(
                    (p2 as FilterItem).speciesDescriptionValue,
                    (p1 as FilterItem).speciesDescriptionValue)
            6 ->
                compareValues((p2 as FilterItem).startDateValue, (p1 as FilterItem).startDateValue)
            7 ->
                compareValues((p2 as FilterItem).tagNumber, (p1 as FilterItem).tagNumber)
            // Ascending by formId, unlike the filter item kinds above.
            9 -> {
                compareValues((p1 as GetFormConfigurationResponse).formId, (p2 as GetFormConfigurationResponse).formId)
            }
            11 -> {
                // Always 0, so a stable sort keeps the input order.
                compareValues(2, 2)
            }
            12 -> {
                compareValues((p1 as License).description.filter { it.isLetter() }, (p2 as License).description.filter { it.isLetter() })
            }
            13 -> {
                // Descending, so later order dates come first.
                compareValues((p2 as License).orderDate, (p1 as License).orderDate)
            }
            14,15,16 -> {
                // Descending on a Boolean puts primary users (true) before the others.
                compareValues((p2 as Customer).isPrimaryUser, (p1 as Customer).isPrimaryUser)
            }
            17,18 -> {
                // Ascending by each record's sortValue result.
                return compareValues((p1 as CustomerRecord).sortValue(), (p2 as CustomerRecord).sortValue())
            }
            19 -> {
                return compareValues((p1 as WMAEvent).displayName, (p2 as WMAEvent).displayName)
            }
            // Kind 20 and any other kind use the same key as kind 19 with the arguments swapped,
            // which reverses that order.
            else -> {
                return compareValues((p2 as WMAEvent).displayName, (p1 as WMAEvent).displayName)
            }
        }
    }
}
