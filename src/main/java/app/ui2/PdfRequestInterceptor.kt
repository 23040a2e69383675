package app.ui2

import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for a PDF when the viewer downloads its document, and logs each request (when data logging
 * is enabled) under the viewer's tag.
 */
class PdfRequestInterceptor(private val fragment: PdfViewerFragment) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("Accept", "application/pdf").build()
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.d(fragment.logTag, "PDF request: " + request.url)
        }
        return chain.proceed(request)
    }
}
