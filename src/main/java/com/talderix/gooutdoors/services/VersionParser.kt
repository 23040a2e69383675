/*
 * Parses dotted strings such as 2024.231.2 into three integer SemanticVersion parts.
 */
package com.talderix.gooutdoors.services

object VersionParser {
    fun fromString(version: String): SemanticVersion {
        val parts = version.split(".")
        return SemanticVersion(
            parts[0].toInt(),
            parts[1].toInt(),
            parts[2].toInt()
        )
    }
}
