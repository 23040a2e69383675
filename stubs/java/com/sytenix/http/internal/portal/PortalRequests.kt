// Stand-in for the unserved map SDK: the portal's REST requests. Each is a plain HTTP call on the
// portal URL (see ArcGISEnvironment.serviceUrlOverride) under <portal>/sharing/rest/, answered
// with JSON; a JSON {"error": {"code", "message"}} fails the call. A request the service refuses
// for want of a token (HTTP 401/403, error code 401/403/498/499) is retried once with the token
// of the credential the challenge handler hands out.
package com.sytenix.http.internal.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.CoreException
import com.sytenix.http.internal.applyTokenToParameters
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.CancellationException

internal open class PortalRequest(
    portalUrl: String,
    path: String,
    params: Map<String, String> = emptyMap(),
    override val httpOperation: HttpOperation = HttpOperation.Get,
    /** False for requests that must go without a token, such as asking for one. */
    internal val authenticate: Boolean = true,
    override val fileParts: List<FilePart> = emptyList()
) : BaseRequest(null) {
    override val url: String = portalUrl.trimEnd('/') + "/sharing/rest/" + path
    override val parameters: MutableList<Request.Parameter> =
        (params + ("f" to "json")).map { (name, value) -> Request.Parameter(name, value) }.toMutableList()
    override val headers: MutableList<Request.Header> = mutableListOf()
    override val contentType: String = "application/x-www-form-urlencoded"
    override val rawData: ByteArray? = null
}

private val errorJson = Json { ignoreUnknownKeys = true }

private class Answer(val status: Int, val body: String) {
    val error: JsonObject? = runCatching { errorJson.parseToJsonElement(body) as? JsonObject }.getOrNull()?.get("error") as? JsonObject
    val errorCode: Int? = error?.get("code")?.jsonPrimitive?.intOrNull
    val needsCredential: Boolean = status == 401 || status == 403 || errorCode in setOf(401, 403, 498, 499)
}

private suspend fun PortalRequest.send(): Answer {
    val response = ArcGISEnvironment.arcGISHttpClient.fetchResponse(this).getOrThrow()
    return response.use { withContext(Dispatchers.IO) { Answer(it.code, it.body?.string() ?: "") } }
}

/** Sends the request and returns the body of a successful answer. */
internal suspend fun PortalRequest.response(): Result<String> = runCatching {
    val manager = ArcGISEnvironment.authenticationManager
    if (authenticate) manager.credentialFor(url)?.let { applyTokenToParameters(it.token) }
    var answer = send()
    if (authenticate && answer.needsCredential) {
        manager.challenge(url)?.let { credential ->
            applyTokenToParameters(credential.getOrThrow().token)
            answer = send()
        }
    }
    answer.error?.let { error ->
        throw CoreException(
            answer.errorCode ?: 6,
            error["message"]?.jsonPrimitive?.content ?: "The service failed the request to $url",
            error["details"]?.toString() ?: ""
        )
    }
    if (answer.status !in 200..299) throw CoreException(answer.status, "HTTP ${answer.status} from $url")
    answer.body
}.onFailure { if (it is CancellationException) throw it }

internal class GenerateTokenRequest(url: String, username: String, password: String, expirationMinutes: Int) :
    PortalRequest(
        serverRoot(url), "generateToken",
        mapOf("username" to username, "password" to password, "expiration" to expirationMinutes.toString(), "client" to "requestip"),
        HttpOperation.Post, authenticate = false
    ) {
    companion object {
        /** The scheme, host and port of [url], which a token is valid for. */
        fun serverRoot(url: String): String = java.net.URI(url).let { uri ->
            uri.scheme + "://" + uri.authority
        }
    }
}

internal class PortalSelfRequest(portalUrl: String) : PortalRequest(portalUrl, "portals/self")

internal class PortalLicenseInfoRequest(portalUrl: String) : PortalRequest(portalUrl, "portals/self/license")

internal class PortalItemRequest(portalUrl: String, itemId: String) : PortalRequest(portalUrl, "content/items/$itemId")

internal class PortalItemDataRequest(portalUrl: String, itemId: String) : PortalRequest(portalUrl, "content/items/$itemId/data")

internal class PortalItemGroupsRequest(portalUrl: String, itemId: String) : PortalRequest(portalUrl, "content/items/$itemId/groups")

internal class PortalItemUpdateRequest(portalUrl: String, owner: String, itemId: String, properties: Map<String, String>) :
    PortalRequest(portalUrl, "content/users/$owner/items/$itemId/update", properties, HttpOperation.Post)

internal class PortalUserAddItemRequest(portalUrl: String, username: String, folderId: String?, properties: Map<String, String>, fileParts: List<FilePart>) :
    PortalRequest(
        portalUrl, "content/users/$username" + (folderId?.let { "/$it" } ?: "") + "/addItem",
        properties, HttpOperation.Post, fileParts = fileParts
    )

internal class PortalGroupRequest(portalUrl: String, groupId: String) : PortalRequest(portalUrl, "community/groups/$groupId")

internal class PortalGroupUsersRequest(portalUrl: String, id: String) : PortalRequest(portalUrl, "community/groups/$id/users")

internal class PortalItemsSearchRequest(portalUrl: String, params: Map<String, String>, groupId: String) :
    PortalRequest(portalUrl, "content/groups/$groupId/search", params)

internal class PortalUserRequest(portalUrl: String, username: String) : PortalRequest(portalUrl, "community/users/$username")

internal class PortalUserContentRequest(portalUrl: String, username: String, folderId: String? = null) :
    PortalRequest(portalUrl, "content/users/$username" + (folderId?.let { "/$it" } ?: ""))

internal class PortalUserCreateFolderRequest(portalUrl: String, username: String, title: String) :
    PortalRequest(portalUrl, "content/users/$username/createFolder", mapOf("title" to title), HttpOperation.Post)

internal class PortalUserDeleteFolderRequest(portalUrl: String, username: String, folderId: String) :
    PortalRequest(portalUrl, "content/users/$username/$folderId/delete", httpOperation = HttpOperation.Post)

internal class PortalUserDeleteItemRequest(portalUrl: String, username: String, portalItem: PortalItem) :
    PortalRequest(portalUrl, "content/users/$username/items/${portalItem.itemId}/delete", httpOperation = HttpOperation.Post)

internal class PortalUserMoveItemRequest(portalUrl: String, username: String, portalItem: PortalItem, folderId: String = "/") :
    PortalRequest(portalUrl, "content/users/$username/items/${portalItem.itemId}/move", mapOf("folder" to folderId), HttpOperation.Post)

internal class PortalUserItemShareRequest(
    portalUrl: String, portalItem: PortalItem, everyone: Boolean, org: Boolean, groupIds: Set<String>
) : PortalRequest(
    portalUrl, "content/items/${portalItem.itemId}/share",
    mapOf("everyone" to everyone.toString(), "org" to org.toString(), "groups" to groupIds.joinToString(",")),
    HttpOperation.Post
)

internal class PortalUserItemUnshareRequest(portalUrl: String, portalItem: PortalItem, groupIds: Set<String>) :
    PortalRequest(portalUrl, "content/items/${portalItem.itemId}/unshare", mapOf("groups" to groupIds.joinToString(",")), HttpOperation.Post)

/** A plain GET of a service URL (a feature service or layer), answered with JSON. */
internal class ServiceRequest(url: String, params: Map<String, String> = emptyMap(), operation: HttpOperation = HttpOperation.Get, fileParts: List<FilePart> = emptyList()) :
    PortalRequest(url, "", params, operation, fileParts = fileParts) {
    override val url: String = url
}
