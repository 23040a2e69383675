// Stand-in for the unserved map SDK: the portal's value types (folders, item types, access,
// sorting, privileges, roles, images, item content) as portal JSON carries them.
package com.sytenix.portal

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class PortalFolder(
    @SerialName("id") public val folderId: String = "",
    public val title: String = "",
    public val username: String = ""
)

/** The type of a portal item, by the name portal JSON gives it. */
public enum class PortalItemType(internal val typeName: String) {
    WebMap("Web Map"),
    FeatureService("Feature Service"),
    FeatureCollection("Feature Collection"),
    MobileMapPackage("Mobile Map Package"),
    Unknown("");

    internal companion object {
        fun fromName(name: String?): PortalItemType = entries.firstOrNull { it.typeName == name } ?: Unknown
    }
}

/** The content sent with a new portal item. */
public class PortalItemContentParameters private constructor(internal val text: String) {
    public companion object {
        public fun json(json: String): PortalItemContentParameters = PortalItemContentParameters(json)
    }
}

@Serializable
public enum class PortalAccess {
    @SerialName("private") Private,
    @SerialName("shared") Shared,
    @SerialName("org") Organization,
    @SerialName("public") Public
}

@Serializable
public enum class PortalGroupSortField {
    @SerialName("title") Title,
    @SerialName("owner") Owner,
    @SerialName("avgrating") AvgRating,
    @SerialName("numviews") NumViews,
    @SerialName("created") Created,
    @SerialName("modified") Modified
}

@Serializable
public enum class PortalQuerySortOrder {
    @SerialName("asc") Ascending,
    @SerialName("desc") Descending
}

/** A privilege of a portal user, such as "portal:user:createItem". */
@Serializable
@JvmInline
public value class PortalPrivilege(public val name: String)

@Serializable
public enum class PortalUserRole {
    @SerialName("admin") Admin,
    @SerialName("publisher") Publisher,
    @SerialName("user") User
}

/** An image at [url], fetched when loaded. */
public class LoadableImage(public val url: String) : Loadable {

    private val loadable = LoadableImpl {
        val response = ArcGISEnvironment.arcGISHttpClient.fetchResponse(
            com.sytenix.http.internal.portal.ServiceRequest(url)
        ).getOrThrow()
        val bytes = response.use { withContext(Dispatchers.IO) { it.body?.bytes() } } ?: ByteArray(0)
        image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { BitmapDrawable(null, it) }
    }

    /** The image once loaded, or null. */
    public var image: BitmapDrawable? = null
        private set

    override val loadStatus: kotlinx.coroutines.flow.StateFlow<com.sytenix.LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()
}
