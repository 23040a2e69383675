/*
 * Fills a list with the config's map categories through an adapter that the view model owns. Taps
 * on rows reach the fragment through the view model's isLoading LiveData. The view is rebuilt on
 * each onCreateView and let go in onDestroyView.
 */
package app.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListLayoutBinding
import app.ui2.PageFragment
import app.worker.tasks.ClickActionHandler
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel

/**
 * The map categories of the config, one row each; a category opens through ClickActionHandler.
 */
class GoSdMapFragment : PageFragment() {
    val viewModel: GoSdMapItemViewModel by viewModels()
    lateinit var binding: ListLayoutBinding

    /**
     * The cast throws if the fragment is ever hosted by an activity other than MainActivity.
     */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_go_sd_map_item, container, false)
        // Missing GIS settings or categories give an empty list, so the list shows no rows instead
        // of failing.
        viewModel.items = config.goOutdoorsGISMapSettings?.mapCategories?.toList() ?: emptyList()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = viewModel.mapItemsStore
        // A tapped row opens its category (portal items, or the map of a "State Parks" item).
        viewModel.isLoading.observe(viewLifecycleOwner) { ClickActionHandler(1, this).invoke(it) }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and outlasts the view, so it is detached here to
        // stop it holding the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
