/*
 * Shows the regulations list through an adapter owned by the view model, and hands each
 * regulationText value to a CallbackDispatcher while the view exists.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerLayoutBinding2
import app.callbacks2.CallbackDispatcher
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel

/**
 * The regulations page: the online handbooks and the downloaded copies, one row each. A picked row
 * (regulationText) opens that list in HuntingRegulationsFragment (CallbackDispatcher kind 12).
 */
class RegulationsFragment : BaseFragment() {
    val viewModelLazy = viewModels<RegulationViewModel>()

    lateinit var binding: RecyclerLayoutBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_regulation, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = viewModelLazy.value
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = viewModel.regulationAdapter
        // The cast requires a MainActivity host; any other host throws ClassCastException here.
        val openList = CallbackDispatcher(12, activity as MainActivity, this)
        // Observed with the view's lifecycle, so dispatching stops when the view is destroyed even
        // if the fragment lives on.
        viewModel.regulationText.observe(viewLifecycleOwner) { openList(it) }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model and outlives the view; detaching it lets the old
        // RecyclerView be released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
