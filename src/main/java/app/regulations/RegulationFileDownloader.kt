/*
 * Downloads a regulation document and its cover image into the external cache, then reports the
 * outcome. `run` fetches the document on the IO dispatcher. It then reads the title, cover URL and
 * modify date of the regulation at `index` in the view model's `seasonStart` list, and fetches the
 * cover the same way. `copyBody` writes the document under `regulations/<title>` and the cover
 * under a subfolder named by the date's digits, with `isInsideCache` guarding every folder and
 * file. Outcome code 0 or 1 is posted to the main thread, and `regulationsLoaded` is reset to
 * false.
 */
package app.regulations

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.HuntingDataApi
import com.talderix.gooutdoors.utilities.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import com.talderix.gooutdoors.MainApplication

class RegulationFileDownloader(
    private val viewModel: HuntingRegulationsViewModel,
    private val downloadService: HuntingDataApi,
    private val fileName: String,
    private val index: Int,
    private val context: Context
) {

    suspend fun run() {

        val viewModelInstance = viewModel
        val serviceInstance = downloadService
        val fileNameParam = fileName

        // Calling `async` followed at once by `await` moves the download off the caller's thread
        // but still suspends until it ends. Any exception arrives here as a null body.
        val regulationFileResponse = CoroutineScope(Dispatchers.IO).async {
            DynamicUrlDownloader(serviceInstance, fileNameParam).run()
        }.await()

        val regulationsList = viewModelInstance.seasonStart.value
        // `get(index)` throws if `index` is outside the list. A null list gives null for all three
        // fields.
        val regulation = regulationsList?.get(index)
        val regulationCoverImageUrl = regulation?.coverImage
        val regulationTitleText = regulation?.title
        val modifyDate = regulation?.modifyDate

        val coverImageResponse = CoroutineScope(Dispatchers.IO).async {
            CoverImageDownloader(serviceInstance, regulationCoverImageUrl).run()
        }.await() as ResponseBody?

        val sanitizedTitleWithUnderscores = regulationTitleText?.replace(" ", "_")
        val cacheDirectory = context.externalCacheDir

        // folder for regulation file
        val regulationPathStringBuilder = StringBuilder("regulations/")
        // Only spaces become underscores, so a title `Deer Season` gives
        // `regulations/Deer_Season`. A null title appends the text `null`.
        regulationPathStringBuilder.append(sanitizedTitleWithUnderscores)

        val finalRegulationPathString = regulationPathStringBuilder.toString()
        val regulationDirectory = File(cacheDirectory, finalRegulationPathString)

        // `mkdirs` also creates `regulations/` when it is missing. A path resolving outside the
        // cache is never created, and `copyBody` later refuses it.
        if (!regulationDirectory.exists() && isInsideCache(regulationDirectory)) {
            regulationDirectory.mkdirs()
        }

        // A file name given as a URL or path is saved under its last segment.
        val regulationFileTarget = File(regulationDirectory, fileNameParam.substringAfterLast('/'))
        val regulationFileCopied = copyBody(regulationFileResponse, regulationFileTarget)

        // folder for cover image
        val numericDateStringBuilder = StringBuilder()

        // only the digits of the modify date name the cover folder
        for (character in modifyDate.orEmpty().toCharArray()) {
            if (Character.isDigit(character)) {
                numericDateStringBuilder.append(character)
            }
        }

        // For a date text such as `A1-B2` the folder name is `12`. A null date appends the text
        // `null` to the path.
        val numericDate = if (modifyDate != null) numericDateStringBuilder.toString() else null
        val coverFolderStringBuilder = StringBuilder("regulations/")
        coverFolderStringBuilder.append(sanitizedTitleWithUnderscores)
        coverFolderStringBuilder.append("/")
        coverFolderStringBuilder.append(numericDate)

        val regulationCoverDir = File(context.externalCacheDir, coverFolderStringBuilder.toString())

        if (!regulationCoverDir.exists() && isInsideCache(regulationCoverDir)) {
            // `mkdir` creates only the last segment, so it succeeds only if the title folder
            // already exists.
            regulationCoverDir.mkdir()
        }

        // The cover file is named after the last segment of the cover URL. Without a URL, no cover
        // is copied.
        regulationCoverImageUrl?.let { copyBody(coverImageResponse, File(regulationCoverDir, it.substringAfterLast('/'))) }

        // Success is judged by the document copy alone. A missing or failed cover does not change
        // the code posted.
        if (regulationFileCopied) {
            Handler(Looper.getMainLooper()).post(DownloadResultNotifier(context, 0))

            val regulationsData = viewModel.seasonStart
            val currentRegulations = regulationsData.value
            val currentRegulation = currentRegulations?.get(index)
            val regulationTitleValue = currentRegulation?.title

            // The title is read again from the live list instead of reusing the value read before
            // the downloads.
            AppUtils.logAnalyticsEvent("regulation_downloaded", Pair("value", regulationTitleValue))
        } else {
            Handler(Looper.getMainLooper()).post(DownloadResultNotifier(context, 1))
        }

        // This reset happens on both outcomes.
        viewModel.regulationsLoaded.value = false
    }

    // Both streams are closed in every case; any IOException counts as a failed copy.
    private fun copyBody(body: ResponseBody?, target: File?): Boolean {
        // A target whose canonical path escapes the cache folder is refused before any stream
        // opens.
        if (target != null && !isInsideCache(target)) {
            return false
        }
        // A failed request (no body) saves nothing, so no empty file passes for a downloaded copy.
        if (body == null) {
            return false
        }
        return try {
            var input: InputStream? = null
            var output: FileOutputStream? = null

            try {
                val bufferSize = 1024 * 4
                val buffer = ByteArray(bufferSize)
                // `contentLength` is -1 when the size is unknown, and that value then shows in
                // every progress message.
                val totalFileSize = body?.contentLength()
                var currentProgress: Long = 0

                input = body?.byteStream()

                output = FileOutputStream(target)

                var read: Int
                while (true) {
                    read = input?.read(buffer) ?: -1
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                    currentProgress += read.toLong()

                    // A progress message is built and passed to `logProgress` after every read of
                    // up to 4096 bytes.
                    val progressMessage = "file download: $currentProgress of $totalFileSize"
                    logProgress(progressMessage)
                }

                output.flush()
                true
            } catch (e: IOException) {
                false
            } finally {
                input?.close()
                output?.close()
            }
        } catch (e: IOException) {
            false
        }
    }

    private fun isInsideCache(file: File): Boolean {
        return try {
            // Appending the separator stops a sibling such as `cache-other` from matching the
            // prefix. It also means the cache folder itself does not count as inside.
            val basePath = (context.externalCacheDir ?: File("")).canonicalPath
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Logging happens only when the application is initialized and its settings allow it. A new
     * `AppDataManager` is built on every call, once per chunk during a copy.
     */
    private fun logProgress(message: String) {

        if (MainApplication.isInitialized()) {
            val applicationContext = MainApplication.instance
            val dataManager = AppDataManager(applicationContext)
            if (dataManager.shouldLogData()) {
                val logContent = message
                val logTag = "HuntingRegulationsViewModel"
                Log.d(logTag, logContent)
            }
        }
    }
}
