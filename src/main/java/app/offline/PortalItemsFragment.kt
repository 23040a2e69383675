/*
 * Shows one map category as a list, and the category at the shared `position` decides which kind:
 * downloaded offline maps from the database, or the category's portal items from the config.
 * onCreate reads `position` and the downloaded flag. onCreateView then seeds the view model,
 * queues a sync job for each stored map, starts OfflineSyncScheduler for the downloaded category,
 * and runs loadItems to fill the adapter. Adapter clicks go to openItem and deletes to
 * confirmDelete. deleteCachedFile removes the map folder, then its database row, then reloads the
 * list, and sync progress reaches rows through postAdapterUpdate.
 */
package app.offline

import android.app.AlertDialog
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
import status.StatusState
import app.binding.RecyclerLayoutBinding
import app.callbacks4.FragmentComponent
import app.db.LogEntry
import app.db.OfflineMapDao
import app.dialogs.CancelDialogListener
import app.lorrovio.MapCategoryViewModel
import app.lorrovio.MapViewModelFactory
import com.talderix.gooutdoors.models.DialogClickListener
import com.talderix.gooutdoors.models.PortalItems
import app.pages.PageItemDecoration
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineSyncJobWorker
import com.talderix.gooutdoors.services.AppDataManager
import java.io.File
import javax.inject.Inject
import com.talderix.gooutdoors.models.Page
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talderix.gooutdoors.MainApplication

class PortalItemsFragment : HiltMapFragmentBase() {
    @Inject
    lateinit var dependencyHolder: FragmentComponent
    /**
     * The lazy factory reads `position` only when the view model is first touched, so `position`
     * must be set before that, as onCreate does.
     */
    val viewModel: MapCategoryViewModel by viewModels { MapViewModelFactory(dependencyHolder, position) }

    /**
     * Set in onCreate; it picks the data source, the sync start and the search-icon handling.
     */
    private var mapDownloaded: Boolean = false
    lateinit var binding: RecyclerLayoutBinding
    @Inject
    lateinit var workManager: WorkManager
    @Inject
    lateinit var offlineMapDao: OfflineMapDao


    private fun enqueueSyncWork(mapPath: String){
        // If the expedited quota is used up, the job runs as ordinary work instead of failing.
        val workRequestBuilder = OneTimeWorkRequest.Builder(OfflineSyncJobWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        val data = workDataOf("MAP_PATH" to mapPath)
        workRequestBuilder.setInputData(data)
        // The shared tag finds every sync job, and the path tag finds one map's job.
        workRequestBuilder.addTag("OFFLINE_SYNC_JOB_WORKER").addTag(mapPath)
        val workRequest = workRequestBuilder.build()
        // Unique work named by the path with KEEP means a repeat call for a map whose job is still
        // pending or running is ignored.
        workManager.enqueueUniqueWork(mapPath, ExistingWorkPolicy.KEEP, workRequest)

    }

    private fun postAdapterUpdate(errorItem: Long?, errorPosition: Int?, statusCode: StatusState) {
        // Posting to the RecyclerView runs the adapter change on the UI thread, after the current
        // layout pass, whichever thread calls this.
        binding.recyclerView.post {
            viewModel.itemsAdapter.updateItemStatus(errorItem, errorPosition, statusCode)
        }
    }

     companion object {
         /**
          * One value for every instance of this fragment; the latest onCreate or restored state
          * overwrites it.
          */
         var position:  Int = 0

         /** Shows a map's sync progress and status on its row. */
         fun updateSyncProgressUi(fragment: PortalItemsFragment, itemId: Long, progress: Int, status: StatusState) {
             // The progress value goes in the adapter's position argument.
             fragment.postAdapterUpdate(itemId, progress, status)
         }

         /** Queues the sync of one downloaded map, for the map-name jobs. */
         @JvmStatic
         fun enqueueSyncWork(fragment: PortalItemsFragment, mapPath: String) = fragment.enqueueSyncWork(mapPath)
     }

    /** Forgets a downloaded map once its files are gone, and reloads the list. */
    private suspend fun removeFileEntry(offlineMapEntity: LogEntry) {
        // The row is deleted first, so the reload that follows no longer lists it.
        offlineMapDao.delete(offlineMapEntity)
        loadItems()
    }

    /** Queues a sync of every downloaded map, each under its folder name. */
    private suspend fun syncMaps() {
        // Only the read moves to IO; the jobs are queued on the caller's dispatcher, and a
        // repeated file name gives one job because of KEEP.
        withContext(Dispatchers.IO) { offlineMapDao.getAll() }.forEach { enqueueSyncWork(it.fileName) }
    }

    /** Lists the downloaded maps for the download category, else the category's portal items. */
    private suspend fun loadItems() {
        if (mapDownloaded) {
            val maps = withContext(Dispatchers.IO) { offlineMapDao.getAll() }
            // postValue is used because this line runs on whatever thread called loadItems, which
            // may be a background one.
            viewModel.categories.postValue(maps)
            withContext(Dispatchers.Main) { viewModel.submitItems(maps) }
        } else {
            // Submits whatever portalItems holds, null included.
            withContext(Dispatchers.Main) { viewModel.submitItems(viewModel.portalItems.value) }
        }
    }

    /** Opens a downloaded map in the map screen; the map screen loads it by its portal item id. */
    fun showOfflineMap(offlineMapEntity: LogEntry) {
        val mapFragment = app.map.MapFragment()
        mapFragment.arguments = Bundle().apply { putString("mapId", offlineMapEntity.mapId) }
        // runOnUiThread lets this be called from a background coroutine.
        requireActivity().runOnUiThread { (activity as MainActivity).changeFragment(mapFragment) }
    }

    /** A downloaded map opens from its database row; a portal item opens in the map screen. */
    @Suppress("UNCHECKED_CAST")
    private fun openItem(item: Any) {
        if (item is LogEntry) {
            // Downloaded rows are handed to LoadOfflineMapJob on IO with their database id as an
            // Int.
            lifecycleScope.launch(Dispatchers.IO, block = LoadOfflineMapJob(this, item.id.toInt(), null) as suspend CoroutineScope.() -> Unit)
        } else if (item is PortalItems) {
            val page = Page().apply { pageClass = "ArcGISMapPage"; name = "ArcGISMapPage"; type = 2; title = item.title }
            val mapFragment = app.map.MapFragment().apply { arguments = Bundle().apply { putString("itemIDString", item.itemId.toString()) } }
            MainActivity.changePage(activity as MainActivity, page, mapFragment, 4)
        }
    }

    /** Drops a portal item this screen held while it was shown. */
    private fun releaseCategory(item: PortalItems) {
        viewModel.portalItemsSet.remove(item)
    }

    /** Asks before a downloaded map is deleted; Delete removes the map of that row. */
    private fun confirmDelete(index: Int) {
        // The row index travels to the positive-button listener, which acts on that row.
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage("Are you sure you want to delete?")
            .setNegativeButton("No", CancelDialogListener(5))
            .setPositiveButton("Delete", DialogClickListener(8, this, index))
            .create().show()
    }

    fun deleteCachedFile(offlineMapEntity: LogEntry) {
        // With no context or cache directory the parent is null, and the path is just the file
        // name.
        val fileToWrite = File(context?.externalCacheDir?.absolutePath, offlineMapEntity.fileName)
        val pathMessage = "onCreateView: GoSdPortalItemsFragments ${fileToWrite.path}"
        // Debug output only when the application allows data logging
        if (MainApplication.isInitialized()) {
            val application = MainApplication.instance
            if (AppDataManager(application).shouldLogData()) {
                Log.d("TAG", pathMessage)
            }
        }
        // When the folder is already gone, neither the row nor the list changes.
        if(fileToWrite.exists()){
            // Returns false if any part could not be deleted; files removed before that stay
            // removed.
            val deleted = fileToWrite.deleteRecursively()
            val resultMessage = "onCreateView: GoSdPortalItemsFragment $deleted"
            if (MainApplication.isInitialized()) {
                val application = MainApplication.instance
                if (AppDataManager(application).shouldLogData()) {
                    Log.d("TAG", resultMessage)
                }
            }
            if (deleted) {
                // The database delete runs on IO; loadItems switches to Main itself for the
                // adapter.
                lifecycleScope.launch(Dispatchers.IO) {
                    removeFileEntry(offlineMapEntity)
                }
            }else{
                Toast.makeText(context, "Unable to delete this file.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun startMapSync() {
        // syncMaps moves its own database read to IO, so Default only runs the queuing.
        lifecycleScope.launch(Dispatchers.Default) {
            syncMaps()
        }
    }

    /**
     * Click target of the activity's search-info icon, set in onStart; it syncs all downloaded
     * maps.
     */
    private fun openMapsSyncOptions(view: View) {
        startMapSync()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Overwrites the shared position for every instance.
            position = it.getInt("position")
            val title = it.getString("title")
        }
        // A missing settings object counts as not downloaded.
        mapDownloaded = config.goOutdoorsGISMapSettings?.isDownloaded(position) == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) {
            // The restored value replaces the one from arguments for the lookups below, while
            // mapDownloaded keeps what onCreate computed.
            position = savedInstanceState?.getInt("position") ?: 0
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_go_sd_portal_items, container, false)
        // Creates the view model before the observers are attached
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The empty observers keep these LiveData active for the view's lifetime without acting on
        // values.
        viewModel.portalItems.observe(viewLifecycleOwner){}
        // When the category has no portal items, portalItems keeps its previous value.
        config.goOutdoorsGISMapSettings?.mapCategories?.get(position)?.portalItems?.also { arg ->
            viewModel.apply {
                portalItems.value = arg
            }
        }
        viewModel.categories.observe(viewLifecycleOwner){}
        viewModel.errorState.observe(viewLifecycleOwner){}
        viewModel.pageState.observe(viewLifecycleOwner){}
        viewModel.selectionState.observe(viewLifecycleOwner){}
        if(mapDownloaded){
             // Runs each time the view is created; KEEP stops a second job for a map whose job is
             // still pending.
             startMapSync()
        }
        // The rows of the downloaded maps follow their sync work (OfflineSyncWorkerJob).
        if (mapDownloaded) viewLifecycleOwner.lifecycleScope.launch(block = OfflineSyncScheduler(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch {
             // loadItems does its own IO and Main switches, so this launch needs no dispatcher.
             loadItems()
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that onCreateView can restore the category after recreation.
        outState.putInt("position",position)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if(mapDownloaded) {
            (activity as MainActivity).apply {
                // The icon belongs to the activity, so it is shown here only for the downloaded
                // category and hidden again in onStop.
                findViewById<ImageView>(R.id.textSearchInfo).apply {
                    visibility = View.VISIBLE
                    setOnClickListener(this@PortalItemsFragment::openMapsSyncOptions)
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Walks a copy, so the removals launched below cannot change the set while it is being
        // iterated.
        viewModel.portalItemsSet.toList().forEach {
            lifecycleScope.launch(Dispatchers.IO) {
                releaseCategory(it)
            }
        }
        (activity as MainActivity).apply {
            findViewById<ImageView>(R.id.textSearchInfo).apply {
                visibility = View.GONE
                // The empty listener replaces the one that referenced this fragment.
                setOnClickListener {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Downloaded maps use a single column with dividers; portal items use a two-column grid.
        if (config.goOutdoorsGISMapSettings?.isDownloaded(position) == true) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.addItemDecoration(PageItemDecoration(requireContext()))
        } else {
            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        }

        viewModel.itemsAdapter.let {
            binding.recyclerView.adapter = it
        }
        // The adapter calls openItem with the row's item and confirmDelete with the row's index.
        viewModel.itemsAdapter.onItemClick = ::openItem
        viewModel.itemsAdapter.onItemDelete = ::confirmDelete
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and outlives this view; clearing it lets the old
        // RecyclerView be released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
