package com.talderix.gooutdoors.services

/**
 * All fields are optional and default to null.
 */
data class AppVersion(val version: SemanticVersion? = null, val statusCode: Int? = null, val cause: AppVersionCause? = null)

/** The error the version service reports with its status code. */
data class AppVersionCause(val status: String? = null, val message: String? = null)
