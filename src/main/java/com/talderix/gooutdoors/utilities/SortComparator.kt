package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.models.WMAEvent
import comparison.BooleanComparator
import entries.SortableEntry
import tags.FilterItem
import listing.ListEntry
import ui.pager.PageSlot
import ranking.RankedItem
import app.checkin.CustomerRecord

/**
 * kind selects the key. Both arguments must be the type that kind casts to.
 */
class SortComparator(private val kind: Int) : Comparator<Any>{
    override fun compare(p1: Any, p2: Any): Int {
        return when(kind){
            // Kinds 0 to 7, 13, 14 to 16 and 20 pass p2 before p1, so they order opposite to the
            // kinds that pass p1 first.
            0 -> BooleanComparator.compareNullable(
                (p2 as FilterItem).deadlineDateValue,
                (p1 as FilterItem).deadlineDateValue)
            1 -> {
                // Only letters are compared, so digits, spaces and punctuation do not change the
                // order. A null description stays null.
                BooleanComparator.compareNullable((p2 as FilterItem).descriptionValue?.filter { it.isLetter() },
                    (p1 as FilterItem).descriptionValue?.filter { it.isLetter() })
            }
            2 ->
                BooleanComparator.compareNullable((p2 as FilterItem).harvestTagIDValue, (p1 as FilterItem).harvestTagIDValue)
            3 ->
                BooleanComparator.compareNullable((p2 as FilterItem).licenseTypeValue, (p1 as FilterItem).licenseTypeValue)
            4 ->
                BooleanComparator.compareNullable((p2 as FilterItem).notchedValue, (p1 as FilterItem).notchedValue)
            5 ->
                BooleanComparator.compareNullable(
                    (p2 as FilterItem).speciesDescriptionValue,
                    (p1 as FilterItem).speciesDescriptionValue)
            6 ->
                BooleanComparator.compareNullable((p2 as FilterItem).startDateValue, (p1 as FilterItem).startDateValue)
            7 ->
                BooleanComparator.compareNullable((p2 as FilterItem).tagNumberValue, (p1 as FilterItem).tagNumberValue)
            8 -> {
                p2 as PageSlot
                p1 as PageSlot
                // A negative result puts p1 first, which gives ascending position.
                return p1.position - p2.position
            }
            9 -> {
                BooleanComparator.compareNullable((p1 as GetFormConfigurationResponse).formId, (p2 as GetFormConfigurationResponse).formId)
            }
            10 -> {
                BooleanComparator.compareNullable((p1 as SortableEntry).sortKey(), (p2 as SortableEntry).sortKey())
            }
            11 -> {
                // This compares the constant 2 with itself, and neither argument is read.
                BooleanComparator.compareNullable(2, 2)
            }
            12 -> {
                BooleanComparator.compareNullable((p1 as License).description.filter { it.isLetter() }, (p2 as License).description.filter { it.isLetter() })
            }
            13 -> {
                BooleanComparator.compareNullable((p2 as License).orderDate, (p1 as License).orderDate)
            }
            // Kinds 14, 15 and 16 share one ordering by isPrimaryUser.
            14,15,16 -> {
                BooleanComparator.compareNullable((p2 as Customer).isPrimaryUser, (p1 as Customer).isPrimaryUser)
            }
            17,18 -> {
                return BooleanComparator.compareNullable((p1 as CustomerRecord).sortValue(), (p2 as CustomerRecord).sortValue())
            }
            19 -> {
                return BooleanComparator.compareNullable((p1 as WMAEvent).displayName, (p2 as WMAEvent).displayName)
            }
            20 -> {
                // This uses the same key as kind 19 with the arguments swapped, which reverses
                // that order.
                return BooleanComparator.compareNullable((p2 as WMAEvent).displayName, (p1 as WMAEvent).displayName)
            }
            21 -> {
                p2 as RankedItem
                p1 as RankedItem
                return p1.rank - p2.rank
            }
            else ->
                BooleanComparator.compareNullable((p1 as ListEntry).order, (p2 as ListEntry).order)
        }
    }
}
