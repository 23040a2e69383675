package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.http.internal.portal.PortalGroupUsersRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.io.JsonSerializable
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Represents a Group on a Portal. A Group is a dedicated space within a Portal for
 * collaboration. Groups have members as well as Items shared within the groups. For example,
 * any of those Items can be maps, scenes, apps, data, etc.
 */
@OptIn(ExperimentalSubclassOptIn::class)
public data class PortalGroup internal constructor(
  public val portal: Portal,
  public val id: String,
  private val loadableData: LoadableImplWithData<PortalGroupLoadableData>
) : Loadable by loadableData, JsonSerializable {

  /**
   * Creates a PortalGroup with the given [portal] and [groupId].
   */
  public constructor(portal: Portal, groupId: String) : this(
    portal,
    groupId,
    LoadableImplWithData.createForPortalGroup(portal.url, groupId)
  )

  internal companion object {
    // This one configuration is shared by fetchGroupUsers and the search-result decoding, so any
    // change to it affects both.
    internal val json = Json {
      // Portal responses may contain fields that the decoded classes don't model. Without this
      // setting, decoding would throw on the first unknown key and fetchGroupUsers or findItems
      // would fail.
      ignoreUnknownKeys = true
      // Properties that still hold their default values are written out when encoding, instead of
      // being omitted as kotlinx.serialization does by default.
      encodeDefaults = true
    }

    /**
     * Returns a PortalGroup object from JSON. If the JSON is not valid, returns null.
     */
    fun fromJsonOrNull(jsonString: String, portal: Portal): PortalGroup? =
        PortalGroupLoadableData.fromJsonOrNull(jsonString)?.let { loadableData ->
            PortalGroup(portal, loadableData.id, LoadableImplWithData(loadableData))
        }
  }

  /**
   * The access control level of this PortalGroup.
   *
   * The [access] property may be null before [load] resolves.
   */
  public val access: PortalAccess?
      get() = loadableData.getOrNull()?.access

  /**
   * The date/time the Portal group was created.
   * The [creationDate] property may be null before [load] resolves.
   */
  public val creationDate: Instant?
    get() = loadableData.getOrNull()?.creationDate

    /**
     * The description of this group. The returned value may be empty before [load] resolves.
     */
    public val description: String
      get() = loadableData.getOrNull()?.description ?: ""

    /**
     * The modification date of this group.
     * The [modificationDate] property may be null before [load] resolves.
     */
    public val modificationDate: Instant?
        get() = loadableData.getOrNull()?.modificationDate

    /**
     * The owner of this group. The returned value may be empty before [load] resolves.
     */
    public val owner: String
      get() = loadableData.getOrNull()?.owner ?: ""

    /**
     * The phone number for the group. The returned value may be empty before [load] resolves.
     */
    public val phone: String
      get() = loadableData.getOrNull()?.phone ?: ""

    /**
     * The snippet for this group. The returned value may be empty before [load] resolves.
     */
    public val snippet: String
      get() = loadableData.getOrNull()?.snippet ?: ""

    /**
     * The field by which items in the group are sorted by.
     * The [sortField] property may be null before [load] resolves.
     */
    public val sortField: PortalGroupSortField?
        get() = loadableData.getOrNull()?.sortField

    /**
     * The order direction of items in the group. The [sortOrder] property will default to
     * [PortalQuerySortOrder.Ascending] before [load] resolves.
     */
    public val sortOrder: PortalQuerySortOrder
        get() = loadableData.getOrNull()?.sortOrder ?: PortalQuerySortOrder.Ascending

    /**
     * A [LoadableImage] that contains the thumbnail of this group.
     * The [thumbnail] property may be null before [load] resolves.
     */
    @Serializable(with = LoadableImageSerializer::class)
    public val thumbnail: LoadableImage?
        get() = loadableData.getOrNull()?.thumbnail

    /**
     * The tags of this group. The returned value may be empty before [load] resolves.
     */
    public val tags: List<String>
      get() = loadableData.getOrNull()?.tags ?: emptyList()

    /**
     * A title to give the PortalGroup. The returned value may be empty before [load] resolves.
     */
    public val title: String
      get() = loadableData.getOrNull()?.title ?: ""

    /**
     * A [Boolean] value indicating whether or not the PortalGroup is invitation only.
     * The [isInvitationOnly] property defaults to false.
     */
    public val isInvitationOnly: Boolean
        get() = loadableData.getOrNull()?.isInvitationOnly ?: false

    /**
     * A [Boolean] value indicating the PortalGroup's view-only status.
     * The [isViewOnly] property defaults to false.
     */
    public val isViewOnly: Boolean
        get() = loadableData.getOrNull()?.isViewOnly ?: false

    /**
     * Fetches the users that are a part of this PortalGroup. If the request or the decoding of
     * its response fails, the error is returned in the [Result].
     */
    public suspend fun fetchGroupUsers(): Result<PortalGroupUsers> = runCatching {
        // fetch the group users
        val response = PortalGroupUsersRequest(portalUrl = portal.url, id = id).response().getOrThrow()
        // A malformed or mismatched body throws here, and runCatching turns that into a failed
        // Result. An HTTP failure has already been rethrown by getOrThrow above.
        json.decodeFromString<PortalGroupUsers>(response)
    }.onFailure {
        // cancellation is propagated rather than returned as a failure
        if (it is CancellationException) throw it
    }

    /**
     * Fetches the search results for the search parameters supplied.
     *
     * @param searchParams The search parameters to search the PortalGroup with.
     * @return [Result] containing the search results or error, wrapped in a
     * [PortalGroupContentSearchResultSet].
     */
    private suspend fun fetchSearchItemResults(
        searchParams: PortalGroupContentSearchParameters
    ): Result<PortalGroupContentSearchResultSet> = runCatching {
        // The organization id is left empty for a public search or when the portal info has none.
        val orgId = if (searchParams.searchPublic) "" else portal.portalInfo?.organizationId ?: ""

        // create a search request
        val portalItemsSearchRequest =
          PortalItemsSearchRequest(portal.url, searchParams.getRequestParameters(orgId), id)
        // perform the request and receive a JsonString response
        val response = portalItemsSearchRequest.response().getOrThrow()

        // decode the json response
        val searchResults = decodePortalItemsSearchResults(json, response, portal)
        // The parameters for the next page are built from the nextStart value in the response. The
        // original parameters are kept alongside them, so the caller can tell which query produced
        // this page.
        PortalGroupContentSearchResultSet(
            searchParameters = searchParams,
            nextRequestParams = searchParams.nextRequestParameters(searchResults.nextStart),
            totalResultsCount = searchResults.total,
            results = searchResults.results
        )
    }.onFailure {
        // cancellation is propagated rather than returned as a failure
        if (it is CancellationException) throw it
    }

    /**
     * Search for items in this PortalGroup using the specified search parameters.
     *
     * @param searchParams The search parameters with which to search the PortalGroup.
     * @return A [Result] containing the [PortalGroupContentSearchResultSet] for the specified
     *         search parameters or a [Throwable] on failure.
     */
    public suspend fun findItems(
      searchParams: PortalGroupContentSearchParameters
    ): Result<PortalGroupContentSearchResultSet> = runCatching {
        // load the portal if its not already loaded
        if (portal.loadStatus.value != LoadStatus.Loaded) {
            // The portal must be loaded before searching because the organization id is read from
            // its portal info. If loading fails, getOrThrow ends the search here and the load
            // error is returned in the Result.
            portal.load().getOrThrow()
        }
        // getOrThrow rethrows the inner failure so that this runCatching wraps it once, rather
        // than nesting one Result inside another. Cancellation has already been rethrown by the
        // inner call.
        fetchSearchItemResults(searchParams).getOrThrow()
    }.onFailure {
        // cancellation is propagated rather than returned as a failure
        if (it is CancellationException) throw it
    }

    /**
     * Cancels the pending load operation.
     */
    override fun cancelLoad() {
        // Only this group's load is cancelled. A portal load started by findItems is not cancelled
        // here.
        loadableData.cancelLoad()
    }

    /**
     * Returns a JSON string as a representation of this item.
     *
     * @return a JSON string as a representation of this item, or empty if the object is not loaded.
     */
    override fun toJson(): String = loadableData.getOrNull()?.toJson() ?: ""
}
