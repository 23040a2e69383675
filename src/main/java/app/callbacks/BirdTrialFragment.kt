/*
 * Builds the bird trail site list. It inflates the page through data binding and loads the trail
 * from ConfigService into the fragment's view model once. It then wraps the trail's sites in a
 * StopInfo and gives the view model to a ScreenItemAdapter for the RecyclerView. Whenever
 * selectedDetail changes, the chosen site is handed to an ActionHandler.
 */
package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentBirdTrailLocationListPageBinding
import app.stops.StopListViewModel
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Pk
import com.talderix.gooutdoors.services.ConfigService

/**
 * The bird trail page: the trail's sites, one row each, from the birdTrails.json asset. Picking a
 * site opens its page (BirdTrialInfoActivity) with the trail's birds from the same file.
 */
class BirdTrialFragment : Fragment() {
    private val viewModel: StopListViewModel by viewModels()
    lateinit var binding: FragmentBirdTrailLocationListPageBinding

    fun getVm(): StopListViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bird_trail_location_list_page, container, false)
        // Lets LiveData used by the layout refresh the views while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model outlives the fragment's view, so after a rotation the trail is not read
        // again.
        if (viewModel.birdTrialDetail == null) {
            viewModel.birdTrialDetail = ConfigService(requireContext()).getBirdTrailData()
        }
        // The trail's sites, one row each.
        if (viewModel.stopInfo == null) {
            // orEmpty turns a missing trail or a null site list into an empty list, which gives an
            // empty page instead of a crash.
            viewModel.stopInfo = StopListViewModel.StopInfo(viewModel.birdTrialDetail?.sites.orEmpty())
        }
        binding.recyclerView6.layoutManager = LinearLayoutManager(context)
        binding.recyclerView6.adapter = ScreenItemAdapter(viewModel)
        val openSite = ActionHandler(0, this)
        // Observing with viewLifecycleOwner removes the observer together with the view, so a
        // recreated view does not add a second one.
        viewModel.selectedDetail.observe(viewLifecycleOwner) { site: Pk? -> openSite(site) }
        return binding.root
    }
}
