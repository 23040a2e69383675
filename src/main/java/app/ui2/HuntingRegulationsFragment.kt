/*
 * Shows hunting regulation handbooks in a two-column grid, taken either from folders cached on the
 * device or from a remote list. The isDownloaded argument picks the source: false fetches the
 * list, while true or a missing argument reads the cache. Cached folders are posted to
 * seasonStart, whose observer redraws the rows. The remote result builds the adapter that the view
 * model holds. regulationsLoaded is set true before the fetch and false on every outcome, and it
 * drives the activity's loading indicator through MainActivityObserver. The grid is attached in
 * onViewCreated and detached in onDestroyView.
 */
package app.ui2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerLayoutBinding2
import app.callbacks.ChangeObserver
import app.callbacks2.CallbackDispatcher
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Regulation
import com.talderix.gooutdoors.models.RegulationExternalList
import com.talderix.gooutdoors.models.RegulationItemList
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import com.talderix.gooutdoors.services.AppDataManager

class HuntingRegulationsFragment: Hilt_HuntingRegulationsFragment() {

    val viewModel: HuntingRegulationsViewModel by viewModels()

    lateinit var binding: RecyclerLayoutBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hunting_regulation, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val act = activity as MainActivity
        act.setCustomBallTabVisible(false)
        val view: View = binding.root
        // Null when no argument was passed, which the checks below treat like true, so the cache
        // is read.
        val isDownloaded = arguments?.getBoolean("isDownloaded")
        viewModel.lastUpdated = isDownloaded
        if (!act.isNetworkAvailable() && isDownloaded == false) {
            // OK leaves the page again.
            act.showDialog("No internet connection", "You have no handbooks downloaded for offline viewing") {
                act.onBackPressedDispatcher.onBackPressed()
            }
        } else {
            // Each subfolder of the regulations cache folder becomes one handbook row.
            if (isDownloaded != false) {
                val folderRegulationList = RegulationItemList()
                val files: Array<File>? = File(context?.externalCacheDir,"regulations").listFiles()
                if (files != null) {
                    for (item in files) {
                        // The folder's own name, e.g. Big_Game, which becomes the display name Big
                        // Game below.
                        val cache = item.path.substring(
                                item.path.lastIndexOf('/'),
                                item.path.length
                        ).removePrefix("/")
                        // The row name is the last path segment of the folder's second entry.
                        val name = item.listFiles()?.getOrNull(1).toString().substringAfterLast("/")
                        // Only folders with exactly two entries get a summary and a pdf; others
                        // get empty strings. Only the first entry is tested, case-sensitively, for
                        // a pdf ending, and the other entry is the summary. If the summary entry
                        // has children, the path of its first child is used; otherwise its own
                        // path is used. Example: [guide.pdf, notes/ holding page.png] gives pdf
                        // guide.pdf and summary notes/page.png.
                        val summary = when {
                            item.listFiles()?.size == 2 -> {
                                if (item.listFiles()?.get(0)?.path?.endsWith("pdf", false) == true)
                                    item.listFiles()?.get(1)?.listFiles()?.getOrNull(0)?.path
                                            ?: item.listFiles()
                                                    ?.get(1)?.path ?: ""
                                else item.listFiles()?.get(0)?.listFiles()?.getOrNull(0)?.path
                                        ?: item.listFiles()?.get(0)?.path ?: ""
                            }
                            else -> ""
                        }
                        // Mirrors the summary choice: the first entry if it ends in pdf, otherwise
                        // the second entry.
                        val pdf = when {
                            item.listFiles()?.size == 2 -> {
                                if (item.listFiles()?.get(0)?.path?.endsWith("pdf", false) == true)
                                    item.listFiles()?.get(0)?.path ?: ""
                                else item.listFiles()?.get(1)?.path ?: ""
                            }
                            else -> ""
                        }
                        val display_name = cache.replace("_", " ")
                        folderRegulationList.add(Regulation(false, summary, name,
                                "",
                                pdf, "",
                                "", 1, display_name
                        )
                        )
                    }
                }
                viewModel.seasonStart.postValue(folderRegulationList)
            } else {
                // Marks the fetch as running before it starts; each outcome below sets it back to
                // false.
                viewModel.regulationsLoaded.value = true
                try {
                    val serviceAdapter = viewModel.apiClientFactory

                    // The configured handbook URL is split at its first .gov/. Everything up to
                    // and including it becomes the service base, and the rest is the relative path
                    // requested, so x.gov/y/z gives base x.gov/ and path y/z.
                    val callbackUrl = viewModel.config?.urls?.getRegulationHandbooks?.substringBefore(".gov/") +
                            ".gov/"

                    val relativeBookUrl = viewModel.config?.urls?.getRegulationHandbooks?.substringAfter(".gov/")

                    val dataService =
                            serviceAdapter.createHuntingRegulationInterface(callbackUrl)

                    if (dataService != null)
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.apply {
                                val url: String = relativeBookUrl!!
                                val response = dataService.getHuntingRegulationsData(url)
                                // enqueue returns at once and reports through the callback;
                                // success, an empty or failed response and a failure all post
                                // false to end loading.
                                response.enqueue(object : Callback<RegulationExternalList?> {
                                    override fun onResponse(call: Call<RegulationExternalList?>,
                                                            response: Response<RegulationExternalList?>) {
                                        if (response.isSuccessful && response.body() != null) {
                                            // The adapter is built on the IO dispatcher before the
                                            // loaded state is cleared.
                                            viewModelScope.launch(Dispatchers.IO) {
                                                generateRegulationsAdapter(this, response.body())
                                                lastUpdated = false
                                                regulationsLoaded.postValue(false)
                                            }
                                        } else
                                            regulationsLoaded.postValue(false)
                                    }

                                    override fun onFailure(call: Call<RegulationExternalList?>, t: Throwable) {
                                        regulationsLoaded.postValue(false)
                                    }
                                })
                            }
                        }
                } catch (e: Exception) {
                    // Errors while setting up the request are logged only when the app is
                    // initialized and data logging is on; loading is ended either way.
                    val message = "Exception caught on getTideData(): ${e.message}"
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.e("TidesPageViewModel", message)
                    }
                    viewModel.regulationsLoaded.value = false
                }
            }
            // Changes in loading state start or stop the activity's loading indicator via
            // MainActivityObserver code 0.
            viewModel.regulationsLoaded.observe(viewLifecycleOwner, ChangeObserver(16, MainActivityObserver(act, 0)))
            // A new list redraws every row.
            viewModel.seasonStart.observe(viewLifecycleOwner, ChangeObserver(16) { _: Any? -> binding.recyclerView.adapter?.notifyDataSetChanged() })

            viewModel.seasonEnd.observe(viewLifecycleOwner, ChangeObserver(16,
                    CallbackDispatcher(
                            8, act, this
                    )
                    ))

        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter lives in the view model, so the same instance is reattached when the view is
        // recreated.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = viewModel.regulationsAdapter
    }

    override fun onDestroyView() {
        // Detaches the RecyclerView from the adapter that the view model keeps, so that adapter no
        // longer holds the destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

}
