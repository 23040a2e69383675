/*
 * OkHttp interceptor that stamps each request with a User-Agent and the factory's auth header
 * carrying the token, then passes it down the chain. On a non-2xx response it reads the sent body
 * back as text and records an analytics event with the URL, the body and the status code. The
 * response is returned unchanged either way.
 */
package com.talderix.gooutdoors.services

import android.util.Pair
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.LicenseUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.nio.charset.StandardCharsets

class AuthHeaderInterceptor internal constructor(private val mApiClientFactory: ApiClientFactory, private val mToken: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val original = realChain.request()

        val builder = original.newBuilder()
        val utils = mApiClientFactory.utilities
        builder.header("User-Agent", "okhttp/4.10.0 - " + LicenseUtils.userAgent())
        builder.header(mApiClientFactory.authHeaderName, mToken)
        val request = builder.build()

        val response = realChain.proceed(request)

        if (!response.isSuccessful) {
            var requestBody: String? = null
            // The body is copied into a buffer so it can be read as text; if writing or reading
            // fails, requestBody stays null and is logged as an empty string.
            if (request.body != null) {
                try {
                    val buffer = Buffer()
                    request.body!!.writeTo(buffer)

                    val contentType = request.body!!.contentType()
                    // The charset comes from the body's content type, falling back to UTF-8 when
                    // there is no content type or it names no charset.
                    val charset = contentType?.charset(StandardCharsets.UTF_8)
                            ?: StandardCharsets.UTF_8
                    requestBody = buffer.readString(buffer.size, charset)
                } catch (_: Exception) {

                }
            }
            AppUtils.logAnalyticsEvent("api_call_failed", Pair("url", request.url.toString()), Pair("requestBody", requestBody ?: ""), Pair("responseCode", response.code))
        }

        return response
    }


}
