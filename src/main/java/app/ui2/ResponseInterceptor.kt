package app.ui2

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class ResponseInterceptor(private val host: PdfViewerFragment) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // This passes the chain's request on through proceed, then stores the response code as renderQuality.
        return (chain as RealInterceptorChain).let {
            it.proceed(it.request())
        }.also {
            host.renderQuality = it.code
        }
    }
}
