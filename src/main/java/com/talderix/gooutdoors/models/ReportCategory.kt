package com.talderix.gooutdoors.models

/**
 * The modules whose data the report service downloads.
 */
enum class ReportCategory {
    Forms,
    CustomerReports
}
