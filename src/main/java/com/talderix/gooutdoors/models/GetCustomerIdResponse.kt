package com.talderix.gooutdoors.models

import java.io.Serializable

data class GetCustomerIdResponse (
    @field:F6.c_2("FullSSNRequired")
    val fullSSNRequired: Boolean? = null,

    @field:F6.c_2("customers")
    val customers: List<CustomerSummary>?,

    @field:F6.c_2("errorCode")
    val errorCode: String?,

    @field:F6.c_2("errorMessage")
    val errorMessage: String?,
) : Serializable {
    /**
     * Null when customers is null or empty, or when z7.o_2.W0 yields null.
     */
    val customerID: Int?
        get() = customers?.takeIf { it.isNotEmpty() }?.let {
            z7.o_2.W0(it)?.customerId
        }

    val customer: Customer?
        get() = customers?.takeIf { it.isNotEmpty() }?.let {
            z7.o_2.W0(it)?.let {  customerSummary: CustomerSummary->
                Customer().apply {
                    id = customerSummary.customerId
                    firstName = customerSummary.firstName
                    lastName = customerSummary.lastName
                    individual = customerSummary.isIndividual
                }
            }
        }
}
