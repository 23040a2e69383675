package com.talderix.gooutdoors.models

/**
 * A named parameter of a report request.
 */
class ReportParameter(
    val name: String = ""
)
