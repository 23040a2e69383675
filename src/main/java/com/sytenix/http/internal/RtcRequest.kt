/*
 * Wraps a native CoreRequest as a public Request, reading the url, headers, operation, content
 * type, body and attachments from the core object lazily on first access. Parameters are instead
 * copied once at construction into a new mutable list, so edits to that list do not reach the core
 * request. The companion's create picks the tile wrapper for tile requests and this class
 * otherwise.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreRequestType
import com.sytenix.internal.jni.CoreTileRequest

/**
 * Internal implementation of public [Request] interface.
 */
internal open class RtcRequest(private val coreRequest: CoreRequest) : BaseRequest(coreRequest) {

  override val url: String by lazy { coreRequest.uri }

  override val parameters: MutableList<Request.Parameter>
    get() = _parameters

  /**
   * Built during construction, after coreRequest is assigned, so the parameters are a one-time
   * snapshot rather than a lazy read.
   */
  private val _parameters = initializeParams()

  override val headers by lazy {
    coreRequest.headers.convertToPublic().map { entry -> Request.Header(entry.key, entry.value) }
      .toMutableList()
  }

  override val httpOperation: HttpOperation by lazy { coreRequest.httpOperation.convertToPublic() }

  override val contentType: String by lazy { coreRequest.contentType }

  override val rawData: ByteArray? by lazy {
    // Body bytes are exposed only for RawPost; any other operation yields null even when the core
    // request carries a body.
    if (httpOperation == HttpOperation.RawPost)
      coreRequest.body?.byteArray
    else null
  }

  override val fileParts: List<FilePart> by lazy {
    // use closes the native attachments collection once it has been copied, and an attachment with
    // no data becomes an empty byte array.
    coreRequest.attachments.use { coreAttachments ->
      mutableListOf<FilePart>().apply {
        for (i in 0 until coreAttachments.size) {
          coreAttachments.at(i).valueAsRequestAttachment.let { attachment ->
            add(
              FilePart(
                attachment.parameterName,
                attachment.contentType,
                attachment.fileName,
                attachment.data.byteArray ?: byteArrayOf()
              )
            )
          }
        }
      }
    }
  }

  companion object {
    fun create(coreRequest: CoreRequest): RtcRequest {
      // A TILEREQUEST object is cast to CoreTileRequest and wrapped as RtcTileRequest; every other
      // object type gets a plain RtcRequest.
      return when (coreRequest.objectType) {
        CoreRequestType.TILEREQUEST -> RtcTileRequest(coreRequest as CoreTileRequest)
        else -> RtcRequest(coreRequest)
      }
    }
  }

  private fun CoreDictionary.convertToRequestParameters(): MutableList<Request.Parameter> {
    return convertToPublic().mapTo(mutableListOf()) { entry ->
      Request.Parameter(entry.key, entry.value)
    }
  }

  private fun initializeParams(): MutableList<Request.Parameter> {
    return coreRequest.parameters.convertToRequestParameters()
  }
}
