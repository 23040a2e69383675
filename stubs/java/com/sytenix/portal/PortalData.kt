// Stand-in for the unserved map SDK: the JSON data of portal groups and users, search parameters
// and results, user content, and the actions that turn item JSON into portal items.
package com.sytenix.portal

import com.sytenix.UnitSystem
import com.sytenix.http.internal.portal.PortalUserAddItemRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.io.InstantEpochMillisSerializer
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.internal.PortalUserAddItemResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.time.Instant

private val dataJson = Json { ignoreUnknownKeys = true; encodeDefaults = true }

@Serializable
internal class PortalGroupLoadableData(
    val id: String,
    val title: String = "",
    val owner: String = "",
    val description: String = "",
    val snippet: String = "",
    val phone: String = "",
    val tags: List<String> = emptyList(),
    val access: PortalAccess? = null,
    @SerialName("created") @Serializable(with = InstantEpochMillisSerializer::class) val creationDate: Instant? = null,
    @SerialName("modified") @Serializable(with = InstantEpochMillisSerializer::class) val modificationDate: Instant? = null,
    val sortField: PortalGroupSortField? = null,
    val sortOrder: PortalQuerySortOrder? = null,
    @Serializable(with = LoadableImageSerializer::class) val thumbnail: LoadableImage? = null,
    val isInvitationOnly: Boolean = false,
    val isViewOnly: Boolean = false
) {
    fun toJson(): String = dataJson.encodeToString(serializer(), this)

    companion object {
        fun fromJsonOrNull(json: String): PortalGroupLoadableData? =
            runCatching { dataJson.decodeFromString(serializer(), json) }.getOrNull()
    }
}

@Serializable
internal class PortalUserLoadableData(
    val username: String,
    val fullName: String = "",
    val email: String = "",
    val description: String = "",
    val favGroupId: String = "",
    val orgId: String = "",
    val access: PortalAccess? = null,
    @Serializable(with = InstantEpochMillisSerializer::class) val created: Instant? = null,
    @Serializable(with = InstantEpochMillisSerializer::class) val modified: Instant? = null,
    val groups: List<PortalGroupLoadableData> = emptyList(),
    val privileges: List<PortalPrivilege> = emptyList(),
    val role: PortalUserRole? = null,
    val tags: List<String> = emptyList(),
    @Serializable(with = LoadableImageSerializer::class) val thumbnail: LoadableImage? = null,
    val units: UnitSystem? = null
) {
    fun toJson(): String = dataJson.encodeToString(serializer(), this)

    companion object {
        fun fromJsonOrNull(json: String): PortalUserLoadableData? =
            runCatching { dataJson.decodeFromString(serializer(), json) }.getOrNull()
    }
}

internal fun toPortalGroup(data: PortalGroupLoadableData, portal: Portal): PortalGroup =
    PortalGroup(portal, data.id, com.sytenix.LoadableImplWithData(data))

/** The members of a group. */
@Serializable
public class PortalGroupUsers(
    public val owner: String = "",
    public val admins: List<String> = emptyList(),
    public val users: List<String> = emptyList()
)

/** What to search a group for; a page of [limit] results from [startIndex] (1-based). */
public class PortalGroupContentSearchParameters(
    public val query: String,
    public val searchPublic: Boolean = false,
    public val limit: Int = 10,
    public val startIndex: Int = 1,
    public val sortField: String? = null,
    public val sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending
) {
    /** The query parameters, restricted to organization [orgId] unless it is empty. */
    internal fun getRequestParameters(orgId: String): Map<String, String> = buildMap {
        put("q", if (orgId.isEmpty()) query else "($query) AND orgid:$orgId")
        put("start", startIndex.toString())
        put("num", limit.toString())
        sortField?.let { put("sortField", it) }
        put("sortOrder", if (sortOrder == PortalQuerySortOrder.Ascending) "asc" else "desc")
    }

    /** The parameters of the page from [nextStart], or null when there is none (-1 or 0). */
    internal fun nextRequestParameters(nextStart: Int): PortalGroupContentSearchParameters? =
        if (nextStart <= 0) null
        else PortalGroupContentSearchParameters(query, searchPublic, limit, nextStart, sortField, sortOrder)
}

public class PortalGroupContentSearchResultSet(
    public val searchParameters: PortalGroupContentSearchParameters,
    public val nextRequestParams: PortalGroupContentSearchParameters?,
    public val totalResultsCount: Int,
    public val results: List<PortalItem>
)

/** A user's folders and the items at the level asked for. */
@Serializable
public class PortalUserContent(
    public val username: String = "",
    public val folders: List<PortalFolder> = emptyList(),
    public val items: List<@Serializable(with = PortalItemStringSerializer::class) PortalItem> = emptyList()
)

/** The groups an item is shared with, by the user's role in them. */
public class PortalItemGroups internal constructor(
    public val admins: List<PortalGroup>,
    public val members: List<PortalGroup>,
    public val others: List<PortalGroup>
)

internal fun fetchContentAction(user: PortalUser): (String) -> PortalItem = { json -> PortalItem.fromJson(json, user.portal) }

internal fun fetchContentInFolderResultAction(user: PortalUser): (String) -> PortalItem = fetchContentAction(user)

/** Adds [portalItem] with [contentParameters] to [user]'s content and reloads it under its new id. */
internal suspend fun addPortalItemAction(
    contentParameters: PortalItemContentParameters,
    user: PortalUser,
    portalItem: PortalItem,
    portalFolder: PortalFolder?
) {
    val properties = mapOf(
        "title" to portalItem.title,
        "type" to (portalItem.type?.typeName ?: ""),
        "description" to portalItem.description,
        "tags" to portalItem.tags.joinToString(","),
        "text" to contentParameters.text
    )
    val body = PortalUserAddItemRequest(user.portal.url, user.username, portalFolder?.folderId, properties, emptyList())
        .response().getOrThrow()
    val added = PortalUser.json.decodeFromString(PortalUserAddItemResult.serializer(), body)
    if (!added.success) throw Portal.createServiceException("Failed to add portal item ${portalItem.title} for user ${user.username}.")
    portalItem.itemId = added.id
    portalItem.folderId = added.folder?.takeIf { it.isNotEmpty() }
    portalItem.load().getOrThrow()
}
