/*
 * Shows the list items of the activity's current page in a vertical RecyclerView, whose adapter
 * comes from a DetailViewModel built for that page. onCreateView hides the custom ball tab and
 * inflates the layout. onViewCreated resolves an icon resource id for each item, attaches the
 * adapter and observes the items. onDestroyView detaches the adapter again, since the view model
 * keeps it beyond the view's life.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentSocialMediaPageBinding
import app.callbacks.ActionHandler
import app.callbacks.ChangeObserver
import app.regulations.DetailViewModel
import com.talderix.gooutdoors.MainActivity

class ListPageFragment : BaseFragment() {
    lateinit var binding: FragmentSocialMediaPageBinding

    // The view model is built for the page open when it is first used.
    private val viewModel: DetailViewModel by viewModels(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    DetailViewModel((activity as MainActivity).getCurrentPage()) as T
            }
        }
    )
    /**
     * Holds one entry per list item, in item order, with 0 where an item has no icon.
     */
    private val iconResIds = mutableListOf<Int>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity as MainActivity).setCustomBallTabVisible(false)
        binding = DataBindingUtil.inflate(inflater, 2131624067, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no current page, or a page without list items, nothing is added.
        val page = (activity as MainActivity).getCurrentPage()
        page?.let { model ->
            model.listItems?.forEach { item ->
                val icon = item.icon
                if (icon != null) {
                    val iconResId = (activity as MainActivity).getIconResourceId(icon)
                    iconResIds.add(iconResId)
                } else {
                    iconResIds.add(0)
                }
            }
        }

        binding.recyclerView3.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView3.adapter = viewModel.adapter
        // Observed with the view's lifecycle owner, so the observer ends with this view.
        viewModel.items.observe(
            viewLifecycleOwner,
            ChangeObserver(22, ActionHandler(14, this))
        )
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and would otherwise stay attached to the destroyed
        // list.
        binding.recyclerView3.adapter = null
        super.onDestroyView()
    }
}
