package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListPageBinding
import app.callbacks.ActionHandler
import app.callbacks.ChangeObserver
import app.listeners.FragmentFactoryProducer
import app.regulations.DetailViewModel
import com.talderix.gooutdoors.MainActivity

class ListPageFragment : BaseFragment() {
    private lateinit var binding: ListPageBinding

    private val viewModel: DetailViewModel by viewModels(
        factoryProducer = FragmentFactoryProducer(18, this)
    )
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

        val page = (activity as MainActivity).getCurrentPage()
        // With no current page, no entries are added here.
        page?.let { model ->
            model.listItems?.forEach { item ->
                val icon = item.icon
                // Items without an icon get a 0 so that iconResIds stays index-aligned with
                // listItems.
                if (icon != null) {
                    val iconResId = (activity as MainActivity).getIconResourceId(icon)
                    iconResIds.add(iconResId)
                } else {
                    iconResIds.add(0)
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = viewModel.adapter
        // Bound to viewLifecycleOwner, so updates stop when this view is destroyed even if the
        // fragment lives on.
        viewModel.items.observe(
            viewLifecycleOwner,
            ChangeObserver(22, ActionHandler(18, this))
        )
    }

}
