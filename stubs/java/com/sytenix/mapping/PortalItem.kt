// Stand-in for the unserved map SDK: items, and portal items read from and written to
// <portal>/sharing/rest/content/items/<id> ({"id", "owner", "title", "type", "description",
// "tags", "url", "access", "ownerFolder"}).
package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import com.sytenix.LoadStatus
import com.sytenix.http.internal.portal.PortalItemGroupsRequest
import com.sytenix.http.internal.portal.PortalItemRequest
import com.sytenix.http.internal.portal.PortalItemUpdateRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.io.LockingStringSerializer
import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemGroups
import com.sytenix.portal.PortalItemType
import com.sytenix.portal.toPortalGroup
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

/** Something stored with an id, such as a portal item. */
public abstract class Item internal constructor(internal val coreItem: CoreItem) {

    public abstract val itemId: String

    internal object Factory : WrappingFactory<CoreItem, Item>({ PortalItem(it) })
}

@Serializable
internal class PortalItemData(
    val id: String = "",
    val owner: String = "",
    val title: String = "",
    val type: String = "",
    val description: String = "",
    val snippet: String = "",
    val tags: List<String> = emptyList(),
    val url: String? = null,
    val access: PortalAccess? = null,
    val ownerFolder: String? = null
)

public class PortalItem internal constructor(coreItem: CoreItem, public val portal: Portal) : Item(coreItem), Loadable, JsonSerializable {

    internal constructor(coreItem: CoreItem) : this(coreItem, Portal(coreItem.portalUrl))

    public constructor(portal: Portal, itemId: String) : this(CoreItem(portal.url, itemId), portal)

    /** A new item of [type], not yet on the portal. */
    public constructor(portal: Portal, type: PortalItemType) : this(CoreItem(portal.url, ""), portal) {
        this.type = type
    }

    init {
        Factory.register(coreItem, this)
    }

    override var itemId: String
        get() = coreItem.itemId
        internal set(value) {
            coreItem.itemId = value
        }

    public var folderId: String? = null
        internal set
    public var title: String = ""
    public var description: String = ""
    public var snippet: String = ""
    public val tags: MutableList<String> = mutableListOf()
    /**
     * Loading never fills this thumbnail, which is only a settable drawable; in the SDK the item's
     * thumbnail is an image loaded from the portal.
     */
    public var thumbnail: BitmapDrawable? = null
    public var type: PortalItemType? = null
        private set
    public var owner: String = ""
        private set
    /** The service URL of an item that has one, such as a feature service. */
    public var url: String? = null
        private set
    public var access: PortalAccess? = null
        private set

    private val loadable = LoadableImpl {
        applyData(json.decodeFromString(PortalItemData.serializer(), PortalItemRequest(portal.url, itemId).response().getOrThrow()))
    }

    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()

    private fun applyData(data: PortalItemData) {
        if (data.id.isNotEmpty()) itemId = data.id
        owner = data.owner
        title = data.title
        type = PortalItemType.fromName(data.type)
        description = data.description
        snippet = data.snippet
        tags.clear()
        tags.addAll(data.tags)
        url = data.url
        access = data.access
        folderId = data.ownerFolder
    }

    private fun toData() = PortalItemData(itemId, owner, title, type?.typeName ?: "", description, snippet, tags.toList(), url, access, folderId)

    override fun toJson(): String = json.encodeToString(PortalItemData.serializer(), toData())

    /** Writes the title, description, snippet and tags to the portal, and the item's content when given. */
    internal suspend fun updateItemProperties(contentParameters: PortalItemContentParameters? = null): Result<Unit> = runCatching<Unit> {
        val properties = mapOf(
            "title" to title, "description" to description, "snippet" to snippet, "tags" to tags.joinToString(",")
        ) + (contentParameters?.let { mapOf("text" to it.text) } ?: emptyMap())
        PortalItemUpdateRequest(portal.url, owner.ifEmpty { portal.user?.username ?: "" }, itemId, properties).response().getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /** Reads the item's access level again after it was shared or unshared. */
    internal suspend fun updateAccessProperty() {
        val data = json.decodeFromString(PortalItemData.serializer(), PortalItemRequest(portal.url, itemId).response().getOrThrow())
        access = data.access
    }

    /** The groups the item is shared with ({"admin": [group], "member": [...], "other": [...]}). */
    public suspend fun fetchGroups(): Result<PortalItemGroups> = runCatching {
        val groups = json.decodeFromString(ItemGroups.serializer(), PortalItemGroupsRequest(portal.url, itemId).response().getOrThrow())
        PortalItemGroups(
            groups.admin.map { toPortalGroup(it, portal) },
            groups.member.map { toPortalGroup(it, portal) },
            groups.other.map { toPortalGroup(it, portal) }
        )
    }.onFailure { if (it is CancellationException) throw it }

    @Serializable
    private class ItemGroups(
        val admin: List<PortalGroupLoadableData> = emptyList(),
        val member: List<PortalGroupLoadableData> = emptyList(),
        val other: List<PortalGroupLoadableData> = emptyList()
    )

    internal companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** A loaded item of [portal] from its JSON. */
        fun fromJson(itemJson: String, portal: Portal): PortalItem {
            val data = json.decodeFromString(PortalItemData.serializer(), itemJson)
            return PortalItem(portal, data.id).apply {
                applyData(data)
                loadable.markLoaded()
            }
        }
    }
}

/** Decodes portal items in portal responses through the action bound for the decode. */
internal object PortalItemStringSerializer : LockingStringSerializer<PortalItem>("PortalItem") {
    override fun encodeToJsonString(value: PortalItem): String = value.toJson()
}
