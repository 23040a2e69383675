package app.ui2

import android.util.Log
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * Downloads the PDF into a temporary file.
 * 1. Determines the file name from the path.
 * 2. Creates a temporary file.
 * 3. Downloads the PDF to the temporary file.
 * On failure the error is logged and reported, the temporary file is deleted
 * and an error is shown on the main thread.
 */
class PdfDownloader(private val fragment: PdfViewerFragment) {
    suspend fun download() {

        // A name ending in ".pdf" in any case keeps the part before it, so "Map.PDF" becomes
        // "Map". Any other name uses a fixed prefix.
        var tempFileName = fragment.path.substringAfterLast('/')
        tempFileName = if (tempFileName.takeLast(4).lowercase(Locale.ROOT) == ".pdf") {
            tempFileName.substringBeforeLast('.')
        } else {
            "${fragment.getString(R.string.str_download)}_download_"
        }

        // Strip whitespace from the file name and pad it to at least three characters
        tempFileName = tempFileName.filterNot { it.isWhitespace() }.padEnd(3, '_')

        // File.createTempFile needs a prefix of at least three characters, and this call runs
        // before the try block.
        val tempFile = File.createTempFile(tempFileName, ".pdf")
        // The file is removed when the JVM exits normally, even if nothing deletes it earlier.
        tempFile.deleteOnExit()
        // Stored on the fragment so that the catch block can delete it.
        fragment.tempFile = tempFile

        try {
            // collect() with no action drains the whole flow, so the file is complete afterwards.
            fragment.downloadPdf(tempFile).collect()
        } catch (e: Exception) {
            // This is logged only when the application instance exists and data logging is
            // allowed. Crashlytics always records the exception.
            if (MainApplication.isInitialized() &&
                AppDataManager(MainApplication.instance).shouldLogData()
            ) {
                Log.e(fragment.logTag, "Error downloading PDF", e)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            fragment.tempFile?.deleteRecursively()
            // The dialog must be shown on the main thread, because the download may run elsewhere.
            withContext(Dispatchers.Main) {
                (fragment.activity as MainActivity).showErrorDialog(null, fragment.getString(R.string.error_downloading_pdf), false)
            }
        }
    } // download()
} // PdfDownloader
