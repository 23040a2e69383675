package com.talderix.gooutdoors.services

/**
 * All fields are optional and default to null.
 */
data class AppVersion(val version: SemanticVersion? = null, val statusCode: Int? = null, val cause: HarvestConfirmDialogListener? = null)
