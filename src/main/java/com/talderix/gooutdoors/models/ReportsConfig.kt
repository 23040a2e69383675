package com.talderix.gooutdoors.models

/**
 * A customer report the app can download: its name and the request parameter that carries the
 * (encrypted) customer id.
 */
class ReportsConfig(
    val reportName: String? = null,
    val customerId: ReportParameter? = null
)
