package app.customerprofile

import android.content.Context
import android.widget.Toast
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.Page
import com.bumptech.glide.c_2
import java.io.File

class ShowHuntAwardRoutine(
    private val owner: LicenseViewFragment,
    private val application: HuntApplication,
    private val context: Context?
) {
    /**
     * The loading flag is set before PDF generation and cleared at the end on every path that
     * completes normally.
     */
    suspend fun show() {
        owner.viewModel.isLoading.value = true

        // Generates the award PDF and returns its file name
        val generatedPdfName = owner.licenseService.generatePDFAwardPermit(application, owner.requireContext())

        if (context != null) {
            // The award is shown only if the generated name appears among the app's private files.
            if (context.fileList().indexOf(generatedPdfName) >= 0) {
                // File exists, prepare the page and show the PDF
                owner.viewModel.isLoading.value = false

                // Joins filesDir and the name with the platform separator, the same directory
                // fileList reads.
                val path = context.filesDir.path + File.separator + generatedPdfName
                val page = Page().apply {
                    pageClass = "PdfDetailPage"
                    title = "Hunt Award"
                    type = 2
                }

                val mainActivity = owner.encryptionHelperLazy.value as MainActivity?
                mainActivity?.changePage(page, c_2.n(path, false, true))
            } else {
                // File does not exist; show an error message
                Toast.makeText(context, "Error retrieving Hunt Award", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Context is null; show an error message if the fragment still has one
            owner.context?.let { Toast.makeText(it, "Error retrieving Hunt Award", Toast.LENGTH_SHORT).show() }
        }

        // Runs regardless of context availability
        owner.viewModel.isLoading.value = false
    }
}
