package com.sytenix.http.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.shouldConsume
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.awaitCancellation
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Handles any request encountered by the RTC.
 */
internal class RtcRequestHandler {
  suspend fun handleRequest(coreRequest: CoreRequest)  {
    // The core request is closed when handling ends, whether it succeeds or fails.
    coreRequest.use {
      val request = coreRequest.toApiRequest()
      try {
        // Enables cooperative cancellation
        coroutineScope {
          // When the core request reports cancellation, this cancels the whole scope, which aborts
          // fetchResponse and handleResponse.
          val cancellationJob = launch(Dispatchers.IO) {
            coreRequest.awaitCancellation()
            this@coroutineScope.cancel("Network request has been cancelled: ${coreRequest.uri}")
          }
          val responseResult = ArcGISEnvironment.arcGISHttpClient.fetchResponse(request)
          try {
            val result = request.handleResponse(responseResult)
            // coroutineScope waits for its children, so the watcher must be cancelled or the scope
            // would not return.
            cancellationJob.cancel()
            result
          } finally {
            // Close the response body.
            if (request.shouldConsume) {
              // A failed result has no response to close.
              responseResult.getOrNull()?.close()
            }
          }
        }
      } catch (e: Throwable) {
        // Every Throwable, including cancellation, is passed to the request as a failure. This
        // also runs if handleResponse itself threw.
        request.handleResponse(Result.failure(e))
      }
    }
  }
}

/**
 * Replaces the first parameter that has the same name as [item] with [item],
 * or adds [item] if there is no such parameter.
 */
private fun MutableList<Request.Parameter>.addOrReplace(item: Request.Parameter) {
  val index = indexOfFirst { it.name == item.name }
  // Only the first match is replaced, and any later parameters with the same name are kept.
  if (index >= 0) set(index, item) else add(item)
}

/**
 * Applies the [newHeaders] for the [BaseRequest].
 */
fun BaseRequest.applyHttpHeaders(newHeaders: Map<String, String>) {
  newHeaders.forEach {
    // Headers are appended, so an existing header with the same name stays alongside the new one.
    this.headers.add(Request.Header(it.key, it.value))
  }
}

/**
 * Applies the [token] to the request parameters of the [BaseRequest].
 * If the request parameters already contain a token, it will be replaced with the new [token].
 */
fun BaseRequest.applyTokenToParameters(token: String) {
  val item = Request.Parameter("token", token)
  this.parameters.addOrReplace(item)
}

/**
 * Converts a [CoreRequest] to an API-specific [BaseRequest].
 */
fun CoreRequest.toApiRequest(): BaseRequest {
  // A BaseRequest stored as the request context is reused, with the core token and headers applied
  // to it. Otherwise a new wrapper is created.
  return (this.requestContext as BaseRequest?)?.let { request ->
    request.setAssociatedCoreRequest(this)
    parameters.at(CoreElement.fromString("token"))?.let { tokenValue ->
      request.applyTokenToParameters(tokenValue.valueAsString)
    }
    request.applyHttpHeaders(headers.convertToPublic())
    request
  } ?: RtcRequest.create(this)
}
