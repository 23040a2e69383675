// Stand-in for the unserved map SDK: the peer of a network request that the core hands to the
// request handler, with its answer and its cancellation.
package com.sytenix.internal.jni

import kotlinx.coroutines.CompletableDeferred

enum class CoreRequestType {
    REQUEST,
    TILEREQUEST
}

enum class CoreHttpOperation {
    GET,
    POST,
    RAWPOST
}

/** A byte buffer. */
class CoreByteArray(val byteArray: ByteArray?)

/** A file sent as one part of a multipart request. */
class CoreRequestAttachment(
    val parameterName: String,
    val contentType: String,
    val fileName: String,
    val data: CoreByteArray
)

/** The answer to a request: its status code and body. */
class CoreResponse(val statusCode: Int, val body: ByteArray)

/** A request made by the core. */
open class CoreRequest(
    val uri: String,
    val parameters: CoreDictionary = CoreDictionary(),
    val headers: CoreDictionary = CoreDictionary(),
    val httpOperation: CoreHttpOperation = CoreHttpOperation.GET,
    val contentType: String = "",
    val body: CoreByteArray? = null,
    attachments: List<CoreRequestAttachment> = emptyList(),
    /** A public request that asked the core for this one, if any. */
    var requestContext: Any? = null
) : AutoCloseable {

    private val attachmentList = attachments

    private val cancellation = CompletableDeferred<Unit>()

    private val answer = CompletableDeferred<CoreResponse>()

    open val objectType: CoreRequestType
        get() = CoreRequestType.REQUEST

    /** The files to send; the caller closes the array. */
    val attachments: CoreArray
        get() = CoreArray(CoreElementType.VARIANT, attachmentList)

    /** Asks the handler to stop the request. */
    fun cancel() {
        cancellation.complete(Unit)
    }

    val isCanceled: Boolean
        get() = cancellation.isCompleted

    /** Suspends until the request is cancelled. */
    suspend fun awaitCanceled() = cancellation.await()

    fun setResponse(response: CoreResponse) {
        answer.complete(response)
    }

    fun setError(error: Throwable) {
        answer.completeExceptionally(error)
    }

    /** Suspends until the handler has answered the request. */
    suspend fun awaitResponse(): CoreResponse = answer.await()

    fun dispose() = Unit

    override fun close() = dispose()
}

/** A request for one map tile. */
class CoreTileRequest(
    uri: String,
    val level: Int,
    val row: Int,
    val column: Int
) : CoreRequest(uri) {
    override val objectType: CoreRequestType
        get() = CoreRequestType.TILEREQUEST
}
