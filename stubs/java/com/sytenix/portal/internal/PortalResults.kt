// Stand-in for the unserved map SDK: the JSON answers of portal write requests.
package com.sytenix.portal.internal

import com.sytenix.portal.PortalFolder
import kotlinx.serialization.Serializable

@Serializable
internal class PortalError(val code: Int = 0, val message: String? = null)

@Serializable
internal class PortalItemMoveDeleteResult(val success: Boolean = false, val itemId: String = "", val error: PortalError? = null)

@Serializable
internal class PortalItemShareResult(val notSharedWith: List<String> = emptyList(), val itemId: String = "")

@Serializable
internal class PortalItemUnshareResult(val notUnsharedFrom: List<String> = emptyList(), val itemId: String = "")

@Serializable
internal class PortalUserCreateDeleteFolderResult(val success: Boolean = false, val folder: PortalFolder = PortalFolder())

@Serializable
internal class PortalUserDeleteItemResult(val success: Boolean = false, val itemId: String = "")

@Serializable
internal class PortalUserAddItemResult(val success: Boolean = false, val id: String = "", val folder: String? = null)
