// Stand-in for the unserved map SDK: licence information, keys, levels and results.
package com.sytenix

import com.sytenix.io.JsonSerializable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The functionality a licence grants, lowest first. */
@Serializable
public enum class LicenseLevel { Developer, Lite, Basic, Standard, Advanced }

public enum class LicenseStatus { Invalid, Expired, LoginRequired, Valid }

/** The outcome of applying a licence. */
public class LicenseResult internal constructor(
    public val licenseStatus: LicenseStatus,
    public val licenseInfo: LicenseInfo
)

/** A licence key string; see [ArcGISEnvironment.setLicense]. */
public class LicenseKey private constructor(internal val key: String) {
    public companion object {
        /** A key for [key], or null when the text is blank. */
        public fun create(key: String): LicenseKey? = key.trim().takeIf { it.isNotEmpty() }?.let(::LicenseKey)
    }
}

/**
 * Licence information as a portal hands it out: a level and the time (epoch milliseconds) it
 * expires, 0 for never.
 */
@Serializable
public data class LicenseInfo internal constructor(
    public val level: LicenseLevel,
    public val expiry: Long = 0
) : JsonSerializable {

    public val licenseStatus: LicenseStatus
        get() = if (expiry != 0L && expiry <= System.currentTimeMillis()) LicenseStatus.Expired else LicenseStatus.Valid

    /** Editing needs level Basic or higher and a licence that has not expired. */
    internal fun allowsEditing(): Boolean =
        level >= LicenseLevel.Basic && licenseStatus == LicenseStatus.Valid

    override fun toJson(): String = json.encodeToString(serializer(), this)

    public companion object {
        private val json = Json { ignoreUnknownKeys = true }

        internal val developer = LicenseInfo(LicenseLevel.Developer)

        public fun fromJsonOrNull(json: String): LicenseInfo? =
            runCatching { this.json.decodeFromString(serializer(), json) }.getOrNull()
    }
}
