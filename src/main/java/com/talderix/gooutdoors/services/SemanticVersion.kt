/*
 * Holds a major.minor.patch triple whose ordering, equality, hash and text form are all defined
 * over the three numbers.
 */
package com.talderix.gooutdoors.services

/**
 * A semantic version number (major.minor.patch). Compared numerically so
 * e.g. "3.10" > "3.9".
 */
data class SemanticVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<SemanticVersion> {

    /**
     * For 3.10.0 against 3.9.5, majors tie, minor 10 beats 9, and patch is never checked.
     */
    override fun compareTo(other: SemanticVersion): Int = when {
        major != other.major -> major.compareTo(other.major)
        minor != other.minor -> minor.compareTo(other.minor)
        else -> patch.compareTo(other.patch)
    }

    override fun equals(other: Any?): Boolean = other is SemanticVersion && compareTo(other) == 0

    /**
     * For 1.2.3: (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int = (major * 31 + minor) * 31 + patch

    override fun toString(): String = "$major.$minor.$patch"

    companion object
}
