package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.UnitSystem
import com.sytenix.http.internal.portal.PortalUserContentRequest
import com.sytenix.http.internal.portal.PortalUserCreateFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteItemRequest
import com.sytenix.http.internal.portal.PortalUserItemShareRequest
import com.sytenix.http.internal.portal.PortalUserItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.internal.PortalItemMoveDeleteResult
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalUserCreateDeleteFolderResult
import com.sytenix.portal.internal.PortalUserDeleteItemResult

import java.time.Instant
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * A user record for a portal, including properties like fullName, role, creation
 * date, and thumbnail image. The username property of the PortalUser uniquely identifies it within an
 * organization. The PortalUser may also have additional information such as privileges and a list of groups.
 *
 * @param portal The portal the portal user is saved to.
 * @param username The username associated with the portal user.
 */
public class PortalUser internal constructor(public val portal: Portal, public val username: String, private val loadableData: LoadableImplWithData<PortalUserLoadableData>) : Loadable, JsonSerializable {

    /**
     * Only the portal URL and username are captured here, and no user data is fetched until load
     * is called. Until then, the property getters return null, an empty string or an empty list.
     */
    internal constructor(portal: Portal, username: String) : this(
        portal,
        username,
        LoadableImplWithData.createForPortalUser(portal.url, username)
    )

    /**
     * Access level of the user.
     */
    public val access: PortalAccess?
        get() = loadableData.getOrNull()?.access

    /**
     * The date the user created their account.
     */
    public val creationDate: Instant?
        get() = loadableData.getOrNull()?.created

    /**
     * Description of the user's account.
     */
    public val description: String
        get() = loadableData.getOrNull()?.description ?: ""

    /**
     * Email address of the user (may be blank).
     */
    public val email: String
        get() = loadableData.getOrNull()?.email ?: ""

    /**
     * The group ID of the user's favorites group that contains all of the user's added favorites.
     */
    public val favoritesGroupId: String
        get() = loadableData.getOrNull()?.favGroupId ?: ""

    /**
     * The full name of the user.
     */
    public val fullName: String
        get() = loadableData.getOrNull()?.fullName ?: ""

    /**
     * The groups that user belongs to.
     */
    public val groups: List<PortalGroup>
        get() = loadableData.getOrNull()?.groups?.map { toPortalGroup(it, portal) } ?: emptyList()

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableData.loadStatus

    /**
     * The date the user last modified their account.
     */
    public val modificationDate: Instant?
        get() = loadableData.getOrNull()?.modified

    /**
     * The unique identifier for the organization to which the user belongs.
     */
    public val organizationId: String
        get() = loadableData.getOrNull()?.orgId ?: ""

    /**
     * List of privileges this user has.
     */
    public val privileges: List<PortalPrivilege>
        get() = loadableData.getOrNull()?.privileges.orEmpty()

    /**
     * User's role.
     */
    public val role: PortalUserRole?
        get() = loadableData.getOrNull()?.role

    /**
     * Tags that describe the user.
     */
    public val tags: List<String>
        get() = loadableData.getOrNull()?.tags.orEmpty()

    /**
     * User's thumbnail image.
     *
     * If the PortalUser object doesn't contain a thumbnail the returned [LoadableImage] is null.
     */
    public val thumbnail: LoadableImage?
        get() = loadableData.getOrNull()?.thumbnail

    /**
     * Preferred unit system for the user.
     */
    public val units: UnitSystem?
        get() = loadableData.getOrNull()?.units

    override suspend fun load(): Result<Unit> {
        return loadableData.load()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableData.retryLoad()
    }

    /**
     * Fetches the portal user's content.
     */
    public suspend fun fetchContent(): Result<PortalUserContent> = runCatching {
        // Each runCatching here rethrows CancellationException in onFailure, so coroutine
        // cancellation still propagates instead of turning into a failed Result. The portal is
        // loaded first, and a portal load failure is returned as this call's failure before any
        // request is sent.
        portal.load().getOrThrow()

        // send request
        val response = PortalUserContentRequest(portal.url, username).response()
        // Items are decoded through PortalItemStringSerializer with an action bound to this user.
        json.decodeFromStringWithLockingStringSerializer(
            PortalUserContent.serializer(),
            response.getOrThrow(),
            PortalItemStringSerializer, fetchContentAction(this@PortalUser)
        )
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the items in the portal user's content in the given folder.
     */
    public suspend fun fetchContentInFolder(folderId: String): Result<List<PortalItem>> =
        runCatching {
            portal.load().getOrThrow()

            // send request
            val response = PortalUserContentRequest(portal.url, username, folderId).response()
            val portalUserContent = json.decodeFromStringWithLockingStringSerializer(
                PortalUserContent.serializer(),
                response.getOrThrow(),
                PortalItemStringSerializer,
                fetchContentInFolderResultAction(this@PortalUser)
            )

            // Only the items of the decoded content are returned to the caller.
            portalUserContent.items
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Create a folder with an input title for the portal user. Returns the folder information.
     * @param title The folder title.
     */
    public suspend fun createFolder(title: String): Result<PortalFolder> {
        // Writes are gated by the license check. The request is sent before runCatching, so only
        // decoding and the success check fall inside it.
        return ArcGISEnvironment.license.runIfEditingAllowed {
            // send request
            val response = PortalUserCreateFolderRequest(portal.url, username, title).response()
            runCatching {
                val portalUserCreateFolderResult = json.decodeFromString(
                    PortalUserCreateDeleteFolderResult.serializer(),
                    response.getOrThrow()
                )

                // A response that decodes but reports success = false is turned into a service
                // exception. The folder is returned only on success.
                if (!portalUserCreateFolderResult.success) throw Portal.createServiceException("Failed to create folder $title for user $username.")

                // return the folder
                portalUserCreateFolderResult.folder
            }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
        }
    }

    /**
     * Delete a portal folder.
     * @param folder The portal folder to be deleted
     */
    public suspend fun deleteFolder(folder: PortalFolder): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            // send request
            val response = PortalUserDeleteFolderRequest(portal.url, folder.username, folder.folderId).response()
            runCatching {
                val portalUserDeleteFolderResult =
                    json.decodeFromString(PortalUserCreateDeleteFolderResult.serializer(), response.getOrThrow())

                // A false success flag fails the call even though the response decoded.
                if (!portalUserDeleteFolderResult.success) throw Portal.createServiceException("Failed to delete folder ${folder.title} for user ${folder.username}.")
            }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
        }
    }

    /**
     * Move the PortalItem to the portal user's folder toFolder. If toFolder
     * is null, moves the portal item to the Portal user's root folder.
     *
     * @param portalItem The portal item to be moved.
     * @param toFolder The folder to move the portal item to.
     */
    public suspend fun movePortalItem(
        portalItem: PortalItem,
        toFolder: PortalFolder? = null
    ): Result<Unit> {
        // moveItem's failure is rethrown inside the license block, so it surfaces as the Result of
        // this call.
        return ArcGISEnvironment.license.runIfEditingAllowed { moveItem(portalItem, toFolder).getOrThrow() }
    }

    /**
     * Move the PortalItems to the portal user's folder toFolder. If toFolder
     * is null, moves the portal items to the Portal user's root folder.
     *
     * @param portalItems The portal items to be moved.
     * @param toFolder The folder to move the portal items to.
     */
    public suspend fun movePortalItems(
        portalItems: Iterable<PortalItem>,
        toFolder: PortalFolder? = null
    ): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            // Items are moved one at a time in iteration order. The first failure stops the loop,
            // and items already moved stay moved. An empty iterable sends no request.
            portalItems.forEach { moveItem(it, toFolder).getOrThrow() }
        }
    }

    /**
     * Moves a single portal item to the given folder, or to the root folder when [toFolder] is null.
     */
    private suspend fun moveItem(portalItem: PortalItem, toFolder: PortalFolder?): Result<Unit> = runCatching {
        // send request
        val request = if (toFolder != null) {
            PortalUserMoveItemRequest(portal.url, username, portalItem, toFolder.folderId)
        } else {
            // With no folder, the request is built without a folder ID, which moves the item to
            // the root folder.
            PortalUserMoveItemRequest(portal.url, username, portalItem)
        }
        val response = request.response()
        val moveResult = json.decodeFromString(PortalItemMoveDeleteResult.serializer(), response.getOrThrow())

        if (!moveResult.success) {
            // If the response carries no error object, the code falls back to
            // CoreErrorType.UNKNOWN and the message is null.
            throw Portal.createServiceException(
                "Failed to move portal item with ID ${portalItem.itemId} to folder $toFolder.",
                moveResult.error?.code ?: CoreErrorType.UNKNOWN.value,
                moveResult.error?.message
            )
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Adds the given portal item to the user's content.
     * @param portalItem The portal item to be added.
     * @param contentParameters The content parameters that couldn't be sent as part of the portal
     * item.
     * @param portalFolder The optional folder in the user's content to place the portal item into.
     */
    public suspend fun addPortalItem(
        portalItem: PortalItem,
        contentParameters: PortalItemContentParameters,
        portalFolder: PortalFolder? = null
    ): Result<Unit> = runCatching<Unit> {
        // Only an item still in NotLoaded state is accepted. A loading, loaded or failed item
        // makes the call fail here, before the license check runs.
        if (portalItem.loadStatus.value != LoadStatus.NotLoaded)
            throw Throwable("The PortalItem to be added to the Portal must not be loaded.")
        ArcGISEnvironment.license.runIfEditingAllowed {
            addPortalItemAction(contentParameters, this@PortalUser, portalItem, portalFolder)
        }.getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Sets the portal item's ID and folder ID and reloads the portal item.
     */
    private suspend fun PortalItem.reloadPortalItem(itemId: String, folderId: String?) {
        // update portal item properties.
        this.itemId = itemId
        // The IDs are assigned before the load so that the reload fetches the item under its new
        // ID. A null folderId is stored as null.
        this.folderId = folderId
        // reload the portal item.
        this.load().getOrThrow()
    }

    /**
     * Delete the portal item from the portal user's folder.
     * @param portalItem The portal item to be deleted.
     */
    public suspend fun deletePortalItem(portalItem: PortalItem): Result<Unit> {
        // deleteItem's failure is rethrown inside the license block, so it surfaces as the Result
        // of this call.
        return ArcGISEnvironment.license.runIfEditingAllowed { deleteItem(portalItem).getOrThrow() }
    }

    /**
     * Deletes a single portal item of this user.
     */
    private suspend fun deleteItem(portalItem: PortalItem): Result<Unit> = runCatching {
        // send request
        val response = PortalUserDeleteItemRequest(portal.url, username, portalItem).response()
        val deleteResult = json.decodeFromString(PortalUserDeleteItemResult.serializer(), response.getOrThrow())

        if (!deleteResult.success) {
            // A false success flag becomes a service exception that carries the item ID and
            // username.
            throw Portal.createServiceException("Failed to delete portal item with ID ${portalItem.itemId} for user $username.")
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Add the given portal item to the user's Portal favorites folder.
     * @param portalItem The portal item to be added.
     */
    public suspend fun addToFavorites(portalItem: PortalItem): Result<Unit> =
        runCatching<Unit> {
            // This loads the portal, not this user. favoritesGroupId reads this user's data, which
            // falls back to an empty ID when the user has not been loaded.
            portal.load().getOrThrow()

            // share the portal item to the favorites-group of the user's portal
            val response = PortalUserItemShareRequest(
                portal.url,
                portalItem,
                everyone = false,
                org = false,
                groupIds = setOf(favoritesGroupId)
            ).response()
            val shareResults = json.decodeFromString(PortalItemShareResult.serializer(), response.getOrThrow())
            // check if the item was shared with the favorites group
            if (shareResults.notSharedWith.contains(favoritesGroupId)) {
                throw Portal.createServiceException("Failed to add the portal item to favorites folder.")
            }
            // update access property after successfully sharing the portal item.
            portalItem.updateAccessProperty()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Returns whether the given portal item is in the user's favorites group.
     * @param portalItem The portal item in question.
     * @return true if the favorites group is among the portal item's admin groups.
     */
    public suspend fun fetchFavoritesStatus(portalItem: PortalItem): Result<Boolean> =
        runCatching {
            // Unlike addToFavorites and removeFromFavorites, this loads the user itself, so
            // favoritesGroupId reflects the user's loaded data.
            load().getOrThrow()

            // fetch portal item groups
            val groups = portalItem.fetchGroups().getOrThrow()

            // return true if the favorites group is one of the portal item's admin groups.
            return@runCatching groups.admins.any {
                // Only the item's admin groups are checked. A match in any other group list does
                // not count as a favorite.
                it.id == favoritesGroupId
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Removes the given portal item from the user's Portal favorites folder.
     * @param portalItem The portal item to be removed.
     */
    public suspend fun removeFromFavorites(portalItem: PortalItem): Result<Unit> =
        runCatching<Unit> {
            portal.load().getOrThrow()

            // unshare the portal-item from favorites group
            val response = PortalUserItemUnshareRequest(portal.url, portalItem, setOf(favoritesGroupId)).response()

            val unShareResults =
                json.decodeFromString(PortalItemUnshareResult.serializer(), response.getOrThrow())
            // ensure it was unshared
            if (unShareResults.notUnsharedFrom.contains(favoritesGroupId)) {
                throw Portal.createServiceException("Failed to remove the portal item from favorites folder.")
            }
            // update access property after successfully unsharing the portal item.
            portalItem.updateAccessProperty()
        }.onFailure { if (it is CancellationException) throw it }

    override fun cancelLoad() {
        loadableData.cancelLoad()
    }

    public override fun toJson(): String {
        // An empty string is returned when no user data is available, for example before a
        // successful load.
        return loadableData.getOrNull()?.toJson() ?: ""
    }

    public companion object {
        /**
         * Unknown keys are ignored, so extra fields in service responses do not make decoding
         * fail.
         */
        internal val json: Json = Json { ignoreUnknownKeys = true }

        /**
         * Creates a PortalUser from JSON object. If it is valid JSON, and it can be decoded
         * successfully to a PortalUser object, then it returns the decoded PortalUser object.
         * Otherwise, it returns null.
         */
        public fun fromJsonOrNull(encodedString: String, portal: Portal): PortalUser? {
            // The user wraps the decoded data directly, and its username comes from that data. The
            // secondary constructor instead builds its data from the portal URL and a username.
            // Invalid or undecodable JSON yields null.
            return PortalUserLoadableData.fromJsonOrNull(encodedString)?.let {
                PortalUser(portal, it.username, LoadableImplWithData(it))
            }
        }
    }
}
