package app.ui2

import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * renderQuality is read when the lambda runs. 403 and 404 get specific text; any other value gets
 * the generic message. Okay loads the PDF again.
 */
fun PdfViewerFragment.ErrorDialogCoroutine(): suspend CoroutineScope.() -> Any? = {
    (activity as MainActivity).showDialog(
        title = "Error Loading",
        message = "Press 'Okay' to try again. ${
            when (renderQuality) {
                403 -> "Access denied (403)"
                404 -> "File not found (404)"
                else -> "Error downloading file"
            }
        }",
        onOk = {
            loadPdf()
        }
    )
}
