package app.tides

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentTidePageBinding
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.MapPin
import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel
import java.time.LocalDate

class TidesPageFragment : BaseApiFragment() {
    /**
     * Set in onCreateView and read later in onViewCreated.
     */
    lateinit var binding : FragmentTidePageBinding

    val viewModel : TidesPageViewModel by viewModels()

    /**
     * Set only when a "mapPin" argument exists; otherwise the fetch in onCreateView throws.
     */
    lateinit var mapPin : MapPin

    /**
     * onCreate, sets up the mapPin for the tides page
     * @param savedInstanceState Instance state of the activity.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        val args : Bundle? = arguments
        if (args != null) {
            // From API 33 the typed getParcelable overload is used; older versions only have the
            // untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("mapPin", MapPin::class.java)?.let { mapPin = it }
            } else {
                args.getParcelable<MapPin>("mapPin")?.let { mapPin = it }
            }
        }
    }

    /**
     * Override an onCreateView lifecycle method for this fragment.
     * @param inflater Inflater object for the fragment.
     * @param container View group container for the fragment.
     * @param savedInstanceState Saved instance state of the fragment.
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
    savedInstanceState : Bundle?) : View? {
        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_tide_page,
        container, false)
        
        binding.viewModel = viewModel
        // The view lifecycle owner stops binding updates once this view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        
        //Add or remove loading screen
        viewModel.isLoading.observe(
        viewLifecycleOwner, TidesCallback(fragment = this,
        mode = 0)::invoke
)

        //Prompt for internet connection before loading page if does not have internet
        if (!(activity as MainActivity).isNetworkAvailable()) {
            (activity as MainActivity).showErrorDialog("No internet connection",
            "Internet connection is required for this feature to work.", false)
            (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        }

        //Set the date text whenever the date changes and load the tides for that date
        viewModel.selectedDate.observe(
        viewLifecycleOwner, TidesCallback(fragment = this,
        mode = 1)::invoke
)

        //Refresh the list whenever new tide data arrives
        viewModel.tideData.observe(
        viewLifecycleOwner, TidesCallback(fragment = this,
        mode = 2)::invoke
)

        // Runs even without network, because the back press above does not return early.
        viewModel.fetchTides(mapPin, LocalDate.now(), apiService)

        return binding.root
    }

    /**
     * Override an onViewCreated lifecycle method for this fragment.
     * @param view View object for the fragment.
     */
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager : RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(manager)
        // The adapter comes from the view model, so it is the same one the tide data observer
        // notifies.
        binding.recyclerView.setAdapter(viewModel.adapter)
    }
}
