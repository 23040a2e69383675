package app.offline

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.adapter.StatusState
import app.binding.RecyclerLayoutBinding
import app.callbacks.DependencyHolder
import app.database.LogEntry
import app.database.OfflineMapDao
import app.lorrovio.MapCategoryViewModel
import app.pages.PageItemDecoration
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineSyncJobWorker
import com.talderix.gooutdoors.services.AppDataManager
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talderix.gooutdoors.MainApplication

/**
 * Shows the portal items of one map category, chosen by "position", as a list when that map is
 * downloaded and as a two-column grid otherwise.
 */
class PortalItemsFragment : HiltMapFragmentBase() {
    @Inject
    lateinit var dependencyHolder: DependencyHolder
    private val viewModel: MapCategoryViewModel by viewModels { defaultViewModelProviderFactory }

    private var mapDownloaded: Boolean = false
    private lateinit var binding: RecyclerLayoutBinding
    @Inject
    lateinit var workManager: WorkManager
    @Inject
    lateinit var downloadTracker: OfflineMapDao


    /**
     * The map path is the unique work name, and KEEP drops a new request while one for the same
     * path is still queued or running.
     */
    private fun enqueueSyncWork(mapPath: String){
        val workRequestBuilder = OneTimeWorkRequest.Builder(OfflineSyncJobWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        val data = workDataOf("MAP_PATH" to mapPath)
        workRequestBuilder.setInputData(data)
        // The path tag lets the work for one map be looked up on its own, apart from all sync
        // work.
        workRequestBuilder.addTag("OFFLINE_SYNC_JOB_WORKER").addTag(mapPath)
        val workRequest = workRequestBuilder.build()
        workManager.enqueueUniqueWork(mapPath, ExistingWorkPolicy.KEEP, workRequest)

    }

    private fun postAdapterUpdate(errorItem: Long?, errorPosition: Int?, statusCode: StatusState) {
        // Posting runs the update on the main thread after the current layout pass; nothing
        // happens while uiState holds null.
        binding.recyclerView.post {
            viewModel.uiState.value?.updateItemStatus(errorItem, errorPosition, statusCode)
        }
    }

     /**
      * Shared by every instance, so the most recent onCreate or state restore decides the category
      * for all of them.
      */
     companion object {
         var position:  Int = 0
     }

    fun deleteCachedFile(offlineMapEntity: LogEntry) {
        // With no context or cache dir the parent is null, and File then resolves fileName on its
        // own.
        val fileToWrite = File(context?.externalCacheDir?.absolutePath, offlineMapEntity.fileName)
        val pathMessage = "onCreateView: GoSdPortalItemsFragments ${fileToWrite.path}"
        // Debug output only when the application allows data logging
        if (MainApplication.isInitialized()) {
            val application = MainApplication.instance
            if (AppDataManager(application).shouldLogData()) {
                Log.d("TAG", pathMessage)
            }
        }
        // A missing file changes nothing, and its database entry is kept.
        if(fileToWrite.exists()){
            val deleted = fileToWrite.deleteRecursively()
            val resultMessage = "onCreateView: GoSdPortalItemsFragment $deleted"
            if (MainApplication.isInitialized()) {
                val application = MainApplication.instance
                if (AppDataManager(application).shouldLogData()) {
                    Log.d("TAG", resultMessage)
                }
            }
            // The entry is removed only after the delete succeeds; deleteRecursively can return
            // false after removing part of a directory.
            if (deleted) {
                lifecycleScope.launch(Dispatchers.IO) {
                    removeFileEntry(offlineMapEntity)
                }
            }else{
                Toast.makeText(context, "Unable to delete this file.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Tied to the fragment's lifecycle, so it is cancelled when the fragment is destroyed.
     */
    fun startMapSync() {
        lifecycleScope.launch(Dispatchers.Default) {
            syncMaps()
        }
    }

    /**
     * Takes a View so it fits View.OnClickListener as a method reference.
     */
    private fun openMapsSyncOptions(view: View) {
        startMapSync()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
            val title = it.getString("title")
        }
        // Read once here; false when the config or map settings are missing.
        mapDownloaded = getConfig()?.goOutdoorsGISMapSettings?.isDownloaded(position) == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Saved state overrides the argument value, since this runs after onCreate.
        if (savedInstanceState != null) {
            position = savedInstanceState?.getInt("position") ?: 0
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.recycler_layout, container, false)
        // Creates the view model before the observers are attached
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Empty observers keep these LiveData active for the view's lifetime.
        viewModel.portalItems.observe(viewLifecycleOwner){}
        getConfig()?.goOutdoorsGISMapSettings?.mapCategories?.get(position)?.portalItems?.also { arg ->
            viewModel.apply {
                portalItems.value = arg
            }
        }
        viewModel.categories.observe(viewLifecycleOwner){}
        viewModel.errorState.observe(viewLifecycleOwner){}
        viewModel.pageState.observe(viewLifecycleOwner){}
        viewModel.selectionState.observe(viewLifecycleOwner){}
        if(mapDownloaded){
             startMapSync()
        }
        lifecycleScope.launch {
             loadItems()
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("position",position)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if(mapDownloaded) {
            (activity as MainActivity).apply {
                findViewById<ImageView>(R.id.textSearchInfo).apply {
                    visibility = View.VISIBLE
                    setOnClickListener(this@PortalItemsFragment::openMapsSyncOptions)
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // toList takes a snapshot so releaseCategory can change the set while the loop runs.
        viewModel.portalItemsSet.toList().forEach {
            lifecycleScope.launch(Dispatchers.IO) {
                releaseCategory(it)
            }
        }
        (activity as MainActivity).apply {
            // Hides the icon and clears its listener so the activity stops calling into this
            // fragment.
            findViewById<ImageView>(R.id.textSearchInfo).apply {
                visibility = View.GONE
                setOnClickListener {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getConfig()?.goOutdoorsGISMapSettings?.isDownloaded(position) == true) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.addItemDecoration(PageItemDecoration(requireContext()))
        } else {
            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        }

        viewModel.uiState.value.let {
            binding.recyclerView.adapter = it
        }
    }
}
