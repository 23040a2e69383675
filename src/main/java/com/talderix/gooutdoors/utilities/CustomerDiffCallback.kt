package com.talderix.gooutdoors.utilities

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback between a list's old and new items (customers, questions, key dates, map
 * items). Items with an id (Identifiable) are the same item when their ids match, others when they
 * are equal; contents are the same when the items are equal. A null list counts as empty.
 */
class CustomerDiffCallback(
    oldList: List<*>?,
    newList: List<*>?,
    private val kind: Int,
) : DiffUtil.Callback() {
    private val oldItems: List<*> = oldList ?: emptyList<Any?>()
    private val newItems: List<*> = newList ?: emptyList<Any?>()

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is Identifiable && new is Identifiable) old.id == new.id else old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
