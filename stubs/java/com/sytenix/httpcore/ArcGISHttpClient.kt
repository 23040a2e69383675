// Stand-in for the unserved map SDK: sends requests over OkHttp, to the server named by
// ArcGISEnvironment.serviceUrlOverride when one is set.
package com.sytenix.httpcore

import com.sytenix.ArcGISEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Sends each Request through OkHttp on the IO dispatcher, with any failure kept in the Result.
 * resolve swaps in the scheme, host and port of a non-blank serviceUrlOverride; Get and RawPost
 * put parameters in the query, and Post puts them in a form body, or in a multipart body when file
 * parts exist.
 */
public class ArcGISHttpClient internal constructor() {

    private val client = OkHttpClient()

    /** [url] with its scheme, host and port replaced by the override, if one is set. */
    internal fun resolve(url: String): HttpUrl {
        val target = url.toHttpUrl()
        val base = ArcGISEnvironment.serviceUrlOverride?.takeIf { it.isNotBlank() }?.toHttpUrl() ?: return target
        return target.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
    }

    internal suspend fun fetchResponse(request: Request): Result<Response> = runCatching {
        val builder = okhttp3.Request.Builder()
        request.headers.forEach { builder.addHeader(it.name, it.value) }
        when (request.httpOperation) {
            HttpOperation.Get -> {
                val url = resolve(request.url).newBuilder()
                request.parameters.forEach { url.addQueryParameter(it.name, it.value) }
                builder.url(url.build()).get()
            }
            HttpOperation.Post -> {
                builder.url(resolve(request.url))
                if (request.fileParts.isEmpty()) {
                    val form = FormBody.Builder()
                    request.parameters.forEach { form.add(it.name, it.value) }
                    builder.post(form.build())
                } else {
                    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                    request.parameters.forEach { multipart.addFormDataPart(it.name, it.value) }
                    request.fileParts.forEach {
                        multipart.addFormDataPart(it.parameterName, it.fileName, it.data.toRequestBody(it.contentType.toMediaTypeOrNull()))
                    }
                    builder.post(multipart.build())
                }
            }
            HttpOperation.RawPost -> {
                val url = resolve(request.url).newBuilder()
                request.parameters.forEach { url.addQueryParameter(it.name, it.value) }
                builder.url(url.build()).post((request.rawData ?: ByteArray(0)).toRequestBody(request.contentType.toMediaTypeOrNull()))
            }
        }
        withContext(Dispatchers.IO) { client.newCall(builder.build()).execute() }
    }
}
