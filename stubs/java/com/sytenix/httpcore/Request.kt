// Stand-in for the unserved map SDK: a network request as the public API sees it, and the
// hand-back of its response to the core request it answers.
package com.sytenix.httpcore

import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreResponse

public enum class HttpOperation { Get, Post, RawPost }

/** A file sent as one part of a multipart POST. */
public class FilePart(
    public val parameterName: String,
    public val contentType: String,
    public val fileName: String,
    public val data: ByteArray
)

public interface Request {
    public val url: String
    public val parameters: MutableList<Parameter>
    public val headers: MutableList<Header>
    public val httpOperation: HttpOperation
    public val contentType: String
    public val rawData: ByteArray?
    public val fileParts: List<FilePart>

    public data class Parameter(val name: String, val value: String)

    public data class Header(val name: String, val value: String)
}

public abstract class BaseRequest(private var coreRequest: CoreRequest?) : Request {

    internal fun setAssociatedCoreRequest(coreRequest: CoreRequest) {
        this.coreRequest = coreRequest
    }

    /** Passes the response, or the failure, on to the core request this one answers. */
    internal suspend fun handleResponse(result: Result<okhttp3.Response>) {
        val target = coreRequest ?: return
        result.fold(
            onSuccess = { response ->
                val body = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    response.body?.bytes() ?: ByteArray(0)
                }
                target.setResponse(CoreResponse(response.code, body))
            },
            onFailure = { target.setError(it) }
        )
    }
}

/** The handler reads the whole body, so the response is always closed after handling. */
internal val BaseRequest.shouldConsume: Boolean
    get() = true
