package com.talderix.gooutdoors.models

import java.io.Serializable

/**
 * A customer as the customer id lookup lists it.
 */
class CustomerSummary(
    val customerId: Int = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val isIndividual: Boolean = true
) : Serializable
