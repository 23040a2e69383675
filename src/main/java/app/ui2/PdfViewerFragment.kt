/*
 * Shows a PDF taken either from a local path or downloaded from a URL into a temporary file, and
 * opens it with both the Pdfium SDK and Android's PdfRenderer. onCreate reads the path and flags
 * from the arguments. onViewCreated starts loadPdf and, when the config allows PDF search, wires a
 * search bar whose query and hits flow through two LiveData fields to observers and click
 * listeners. loadPdf hands loading to PdfLoader, then hides the download progress and redraws
 * pages that have hits. onDestroy releases the native pages, document, descriptor and renderer,
 * and deletes any temporary file.
 */
package app.ui2

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.PdfViewFragmentBinding
import app.callbacks.ActionHandler
import app.callbacks.ChangeObserver
import app.callbacks2.CallbackDispatcher
import app.ui.adapters.DispatchClickListener
import app.search.SearchMatch
import app.search.SearchResults
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ReportApi
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.pdfium.PdfiumSDK
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.io.IOException
import java.net.URI

class PdfViewerFragment : InjectablePdfActivity() {
    internal val logTag = PdfViewerFragment::class.simpleName

    /**
     * Holds a URL when isUrl is true, otherwise a file path that is absolute or relative to the
     * cache directory.
     */
    internal var path = ""
    internal var isUrl = false
    /**
     * When true, onStart shows the activity's download icon and binds it to the save-or-share
     * action.
     */
    private var showDownload = false

    internal lateinit var binding: PdfViewFragmentBinding

    /**
     * Released in onDestroy; while null there is nothing native to close.
     */
    @JvmField internal var pdfiumSdk: PdfiumSDK? = null
    /**
     * Set only by the URL branch of openPdfDocument. It is deleted in onDestroy, and also when
     * opening the downloaded file fails.
     */
    internal var tempFile: File? = null
    /**
     * openPdfDocument opens a downloaded file only while this equals 200.
     */
    internal var renderQuality = 200

    /**
     * A null value means no hits. resetSearch posts null, SearchUiUpdater observes this field, and
     * notifySearchResultsChanged reads it to redraw pages.
     */
    internal val searchResults = MutableLiveData<SearchResults?>()
    internal val searchQuery = MutableLiveData<SearchMatch?>()

    /**
     * Registered during construction, because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { }

    /** Opens the save-or-share chooser for the shown PDF (ActionHandler 16). */
    internal val saveShareLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Shows or hides the progress bar and the download view together; GONE also removes them from
     * the layout.
     */
    fun setDownloadVisible(visible: Boolean) {
        val viewVisibility = if (visible) View.VISIBLE else View.GONE
        binding.progressBar.visibility = viewVisibility
        binding.downloadView.visibility = viewVisibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fallbacks apply only when the fragment has no arguments at all. If a bundle exists
        // but a boolean key is missing, getBoolean returns false.
        path = arguments?.getString("path") ?: path
        isUrl = arguments?.getBoolean("is_url") ?: isUrl
        showDownload = arguments?.getBoolean("show_download") ?: showDownload
        (activity as MainActivity).setNavigationMode(false)
    }

    override fun onCreateView(inflater:LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so any access to it before this line throws.
        binding = PdfViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each page and text page is closed before the document it came from, then the descriptor,
        // then the renderer.
        pdfiumSdk?.let { sdk ->
            // Close all pages
            val pages = sdk.pageMap
            for (page in pages.keys) {
                pages[page]?.let { sdk.nativeClosePage(it) }
            }
            // The maps are cleared so no closed native pointer stays reachable.
            pages.clear()

            // Close all text pages
            val textPages = sdk.textPageMap
            for (page in textPages.keys) {
                textPages[page]?.let { sdk.nativeCloseTextPage(it) }
            }
            textPages.clear()

            // Close document
            sdk.nativeCloseDocument(sdk.documentPointer)

            // Close file descriptor
            try {
                // A failure to close is ignored, and the finally block nulls the field either way.
                sdk.fileDescriptor?.close()
            } catch (ioe: IOException) {
                // ignore
            } finally {
                sdk.fileDescriptor = null
            }

            // Close Android renderer
            sdk.pdfRenderer?.close()
        }

        // A deletion failure is logged only when the app is initialized and data logging is on,
        // but it is always reported to Crashlytics.
        try {
            if (tempFile != null && tempFile!!.exists()) {
                tempFile?.delete()
            }
        } catch (ex: Exception) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(logTag, "Error deleting temp file", ex)
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun onStart() {
        super.onStart()
        if (showDownload) {
            // The icon belongs to the activity layout, so it is wired here and reset again in
            // onStop.
            val downloadView = (activity as MainActivity).findViewById<ImageView>(R.id.downloadView)
            downloadView.visibility = View.VISIBLE
            downloadView.setOnClickListener { ActionHandler(16, this).invoke(it) }
        }
    }

    override fun onStop() {
        super.onStop()

        // Hides the icon, drops its listener and hides the search layout, so these activity views
        // do not act on a stopped fragment.
        val downloadView = (activity as MainActivity).findViewById<ImageView>(R.id.downloadView)
        downloadView.visibility = View.GONE
        downloadView.setOnClickListener { }
        (activity as MainActivity).setupBackButtonLayout(View.GONE) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading runs asynchronously, so the search bar below is set up while the document may
        // still be opening.
        loadPdf()

        if (config?.generalSettings?.canSearchPDF == true)
        {
            val searchView = (activity as MainActivity).setupBackButtonLayout(View.VISIBLE) {  }
            val searchIcon = searchView.findViewById<MaterialButton>(R.id.searchIconView)
            searchIcon.setOnClickListener(DispatchClickListener(8, searchView, this))
            val searchInfoText = searchView.findViewById<TextView>(R.id.infoText)
            val searchUp = searchView.findViewById<MaterialButton>(R.id.searchUp)
            val searchDown = searchView.findViewById<MaterialButton>(R.id.searchDown)

            val searchInput =
                searchView.findViewById<SearchView>(R.id.searchInput)
            searchInput.setOnQueryTextListener(SearchQueryListener(
                this,
                searchInput,
                searchInfoText,
                searchUp,
                searchDown
            ))

            // The close button lives inside SearchView, so it is found through its platform id
            // name.
            val searchCloseButton = searchInput.findViewById<ImageView>(searchInput.context.resources.getIdentifier("android:id/search_close_btn", null, null))
            searchCloseButton.setOnClickListener(DispatchClickListener(9, searchInput, this))

            // Tying the observers to viewLifecycleOwner stops them once the view is destroyed.
            searchResults.observe(viewLifecycleOwner, SearchUiUpdater(
                fragment = this,
                infoText = searchInfoText,
                searchUp = searchUp,
                searchDown = searchDown,
                currentIndex = 2))

            searchQuery.observe(viewLifecycleOwner, ChangeObserver(CallbackDispatcher(11, this, searchInfoText)))

            // The up, down and back buttons share one listener type and differ only in the code
            // passed.
            searchUp.setOnClickListener(SearchNavClickListener(this, 1))
            searchDown.setOnClickListener(SearchNavClickListener(this, 2))

            binding.backButton.setOnClickListener(SearchNavClickListener(this, 0))
        }
    }

    /**
     * Splits path at its last '/': for "x/y/report.pdf" the base URL becomes "x/y/" and the
     * request asks for "report.pdf".
     */
    internal suspend fun downloadPdf(file: File): Flow<Long> {
        val client = OkHttpClient.Builder()
            .cookieJar(CookieJar.NO_COOKIES)
            .addInterceptor(PdfRequestInterceptor(this))
            .build()
        val reportApi = Retrofit.Builder()
            .client(client)
            .baseUrl(path.substringBeforeLast('/') + "/")
            .build()
            .create(ReportApi::class.java)
        val body = reportApi.getPDF(path.substringAfterLast('/'))

        // Writes the response into the given file, emitting the number of bytes written so far
        return flow {
            // use closes both streams even when reading or writing throws.
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    var bytesCopied = 0L
                    val byteArray = ByteArray(DEFAULT_BUFFER_SIZE)
                    var bytes = input.read(byteArray)
                    // read returns -1 at end of stream, which ends the loop.
                    while (bytes >= 0) {
                        output.write(byteArray, 0, bytes)
                        bytesCopied += bytes
                        // Emits the running total. For example, reads of 8192 and then 100 bytes
                        // emit 8192 and then 8292.
                        emit(bytesCopied)
                        bytes = input.read(byteArray)
                    }
                }
            }
        }.flowOn(Dispatchers.IO).conflate()
    }

    /**
     * In the URL branch this returns null when offline, when the MIME type check fails, or when
     * the file is empty, renderQuality is not 200 or opening fails. A failure to open also deletes
     * the file and shows a dialog whose button calls loadPdf again.
     */
    internal suspend fun openPdfDocument(): PdfiumSDK? {
        if (isUrl) {
            val mainActivity = activity as? MainActivity
            if (mainActivity != null && mainActivity.isNetworkAvailable()) {
                setDownloadVisible(true)
                withContext(Dispatchers.IO) {
                    // The file is named after the current time in milliseconds, and it is stored
                    // in tempFile so onDestroy can delete it.
                    val file = File.createTempFile(System.currentTimeMillis().toString(), null)
                    tempFile = file
                    // collect with no action drains the flow, so the whole body is written before
                    // the checks below run.
                    downloadPdf(file).collect()
                }

                var sdk: PdfiumSDK? = null
                val file = tempFile
                // check if the downloaded file is valid
                if (file != null && file.exists()) {
                    if (tempFile?.let { with(AppUtils) { it.getMimeType() } } != "application/pdf" &&
                        tempFile?.let { with(AppUtils) { it.getMimeType() } } != "image/*"
                    ) {
                        return null
                    }
                    if ((tempFile?.length() ?: 0L) > 0L && renderQuality == 200) {
                        tempFile?.let { downloaded ->
                            var descriptor: ParcelFileDescriptor? = null
                            try {
                                val context = requireContext()
                                val pdfium = PdfiumSDK()
                                pdfium.densityDpi = context.resources.displayMetrics.densityDpi
                                // descriptor is kept outside the try so the catch block can close
                                // it.
                                descriptor = ParcelFileDescriptor.open(downloaded, ParcelFileDescriptor.MODE_READ_ONLY)!!
                                pdfium.openDocument(descriptor)
                                // Pdfium and PdfRenderer read through the same descriptor.
                                pdfium.pdfRenderer = PdfRenderer(descriptor)
                                sdk = pdfium
                            } catch (ex: Exception) {
                                // runCatching keeps a failure to close from hiding the original
                                // exception.
                                runCatching { descriptor?.close() }
                                tempFile?.deleteRecursively()
                                if (MainApplication.isInitialized()) {
                                    if (AppDataManager(MainApplication.instance).shouldLogData()) {
                                        Log.e(logTag, "Error loading PDF", ex)
                                    }
                                }
                                FirebaseCrashlytics.getInstance().recordException(ex)
                                (activity as MainActivity).showDialog("Error Loading", "Press 'Okay' to try again. Error accessing file") { loadPdf() }
                            }
                        }
                    }
                }
                // Still null when any check or the open failed.
                return sdk
            }
            return null
        }

        AppUtils.logAnalyticsEvent("pdf_from_file", android.util.Pair("file_path", path))
        val context = requireContext()
        val sdk = PdfiumSDK()
        sdk.densityDpi = context.resources.displayMetrics.densityDpi
        val file = File(path)
        // Relative paths are looked up in the cache directory, other missing files through the content resolver
        val descriptor = when {
            // For example, a missing "docs/a.pdf" is opened as cacheDir/docs/a.pdf, while a
            // missing "/docs/a.pdf" goes through the content resolver.
            file.exists() -> ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            !path.startsWith("/") -> ParcelFileDescriptor.open(File(context.cacheDir, path), ParcelFileDescriptor.MODE_READ_ONLY)
            else -> {
                val uri = URI.create("file://%s".format(path))
                context.contentResolver?.openFileDescriptor(Uri.parse(uri.toString()), "r")
            }
        }
        // A null descriptor leaves sdk without an open document, and it is still returned.
        if (descriptor != null) {
            try {
                sdk.openDocument(descriptor)
                sdk.pdfRenderer = PdfRenderer(descriptor)
            } catch (ex: Exception) {
                runCatching { descriptor.close() }
                // The descriptor is closed, then the exception is rethrown to the caller.
                throw ex
            }
        }
        return sdk
    }

    internal fun loadPdf() {
        // lifecycleScope cancels this work when the fragment is destroyed.
        lifecycleScope.launch {
            // Opens the document and sets up the pager, its page callback and the slider.
            PdfLoader(this@PdfViewerFragment).load()
            setDownloadVisible(false)
            // Runs after loading, so pages that already have hits are redrawn with their
            // highlights.
            notifySearchResultsChanged()
        }
    }

    /** Searches every page of the open document for term; null when no document is open. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun search(term: String?): SearchResults? =
        withContext(Dispatchers.IO, SearchPagesCoroutine(this, term, null) as suspend CoroutineScope.() -> SearchResults?)

    /** Drops the current hits, so no page shows highlights. */
    internal fun resetSearch() {
        // postValue allows the call from any thread, and the value is applied later on the main
        // thread.
        searchResults.postValue(null)
    }

    fun notifySearchResultsChanged() {
        // Each match's page index is used as an adapter position in the pager's first child, when
        // that child is a RecyclerView. A page with several matches is notified once per match.
        searchResults.value?.matches?.map { it.pageIndex }?.forEach { page ->
            (binding.pdfViewPager.getChildAt(0) as? RecyclerView)?.adapter?.notifyItemChanged(page)
        }
    }
}
