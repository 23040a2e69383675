// Stand-in for the unserved map SDK: a portal. Loading reads <portal>/sharing/rest/portals/self
// ({"organizationId", "name", "user": {user}}); licence information comes from portals/self/license.
package com.sytenix.portal

import com.sytenix.CoreException
import com.sytenix.LicenseInfo
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import com.sytenix.LoadableImplWithData
import com.sytenix.http.internal.portal.PortalLicenseInfoRequest
import com.sytenix.http.internal.portal.PortalSelfRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.jni.CoreErrorType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

public class Portal(
    public val url: String,
    public val connection: Connection = Connection.Anonymous
) : Loadable {

    private val loadable = LoadableImpl { fetchSelf() }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadable.loadStatus

    override suspend fun load(): Result<Unit> = loadable.load()

    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()

    override fun cancelLoad() = loadable.cancelLoad()

    public enum class Connection { Anonymous, Authenticated }

    /** What the portal says about itself; null before it has loaded. */
    public var portalInfo: PortalInfo? = null
        private set

    /** The signed-in user; null before loading or when loaded anonymously. */
    public var user: PortalUser? = null
        private set

    private suspend fun fetchSelf() {
        val body = PortalSelfRequest(url).response().getOrThrow()
        val info = json.decodeFromString(PortalInfo.serializer(), body)
        portalInfo = info
        if (connection == Connection.Authenticated) {
            val userData = info.user ?: throw CoreException(
                CoreErrorType.SERVICEEXCEPTION.value, "The portal at $url has no signed-in user"
            )
            user = PortalUser(this, userData.username, LoadableImplWithData(userData))
        }
    }

    /** The licence information the portal grants its signed-in user. */
    public suspend fun fetchLicenseInfo(): Result<LicenseInfo> = runCatching {
        val body = PortalLicenseInfoRequest(url).response().getOrThrow()
        LicenseInfo.fromJsonOrNull(body) ?: throw createServiceException("Unreadable license info from $url")
    }.onFailure { if (it is CancellationException) throw it }

    internal companion object {
        internal val json = Json { ignoreUnknownKeys = true }

        fun createServiceException(
            message: String,
            code: Int = CoreErrorType.SERVICEEXCEPTION.value,
            details: String? = null
        ): Throwable = CoreException(code, message, details ?: "")
    }
}

/** What a portal says about itself. */
@Serializable
public class PortalInfo internal constructor(
    public val organizationId: String? = null,
    public val portalName: String? = null,
    internal val user: PortalUserLoadableData? = null
)
