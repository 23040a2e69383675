/*
 * Holds a response that Gson fills from the JSON keys in each SerializedName annotation, and
 * exposes the first entry of customers as an id or a Customer.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetCustomerIdResponse (
    @field:SerializedName("FullSSNRequired")
    val fullSSNRequired: Boolean? = null,

    @field:SerializedName("customers")
    val customers: List<CustomerSummary>?,

    @field:SerializedName("errorCode")
    val errorCode: String?,

    @field:SerializedName("errorMessage")
    val errorMessage: String?,
) : Serializable {
    /**
     * Null when customers is null or empty.
     */
    val customerID: Int?
        get() = customers?.takeIf { it.isNotEmpty() }?.let {
            it.firstOrNull()?.customerId
        }

    /**
     * Builds a new Customer on each access from the first summary, copying only id, names and
     * isIndividual; null when customers is null or empty.
     */
    val customer: Customer?
        get() = customers?.takeIf { it.isNotEmpty() }?.let {
            it.firstOrNull()?.let {  customerSummary: CustomerSummary->
                Customer().apply {
                    id = customerSummary.customerId
                    firstName = customerSummary.firstName
                    lastName = customerSummary.lastName
                    isIndividual = customerSummary.isIndividual
                }
            }
        }
}
