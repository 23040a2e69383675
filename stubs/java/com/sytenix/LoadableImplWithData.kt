// Stand-in for the unserved map SDK: a loadable whose load fetches a data object.
package com.sytenix

import com.sytenix.http.internal.portal.PortalGroupRequest
import com.sytenix.http.internal.portal.PortalUserRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalUserLoadableData

public class LoadableImplWithData<T : Any> private constructor(
    private val holder: Array<Any?>,
    fetch: suspend () -> T
) : LoadableImpl({ holder[0] = fetch() }) {

    internal constructor(fetch: suspend () -> T) : this(arrayOfNulls(1), fetch)

    /** Already loaded with [data]. */
    internal constructor(data: T) : this(arrayOf(data), { data }) {
        markLoaded()
    }

    /** The data once loaded, or null. */
    @Suppress("UNCHECKED_CAST")
    internal fun getOrNull(): T? = holder[0] as T?

    internal companion object {
        fun createForPortalGroup(portalUrl: String, groupId: String): LoadableImplWithData<PortalGroupLoadableData> =
            LoadableImplWithData {
                val json = PortalGroupRequest(portalUrl, groupId).response().getOrThrow()
                PortalGroupLoadableData.fromJsonOrNull(json) ?: throw CoreException(1, "Unreadable group $groupId")
            }

        fun createForPortalUser(portalUrl: String, username: String): LoadableImplWithData<PortalUserLoadableData> =
            LoadableImplWithData {
                val json = PortalUserRequest(portalUrl, username).response().getOrThrow()
                PortalUserLoadableData.fromJsonOrNull(json) ?: throw CoreException(1, "Unreadable user $username")
            }
    }
}
