package app.regulations

import com.talderix.gooutdoors.services.HuntingDataApi
import okhttp3.ResponseBody

/**
 * Downloads a handbook's cover image. Without a URL nothing is requested; a failed request gives a
 * null body, as DynamicUrlDownloader does.
 */
class CoverImageDownloader(
    private val service: HuntingDataApi,
    private val url: String?
) {

    suspend fun run(): ResponseBody? {
        val coverUrl = url ?: return null
        return DynamicUrlDownloader(service, coverUrl).run()
    }
}
