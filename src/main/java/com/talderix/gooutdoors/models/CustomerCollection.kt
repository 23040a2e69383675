package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

/**
 * The stored customers, primary user first.
 */
class CustomerCollection {
    @SerializedName("customerList")
    var customerList: MutableList<Customer> = mutableListOf()

    fun toListCodeTable(): List<CodeTableValue> = toFilteredListCodeTable({ true })

    /**
     * One spinner value per customer passing the filter: the full name, keyed by the customer id.
     */
    fun toFilteredListCodeTable(filter: (Customer) -> Boolean): List<CodeTableValue> =
        customerList.filter(filter).map { CodeTableValue(it.fullName(), it.id.toString()) }
}
