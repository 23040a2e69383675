package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

/**
 * A report request: the report name and its parameters. reportConfig only tells the app which
 * parameter carries the customer id and is not sent.
 */
data class CustomerReportRequest(
    @SerializedName("reportName") val reportName: String,
    @SerializedName("parameters") val parameters: Map<String, Any?> = emptyMap(),
    @Transient val reportConfig: ReportsConfig? = null
)
