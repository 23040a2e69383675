/*
 * Shows a list of the configured pages whose URL starts with the root page link, with one trailing
 * dot removed from that link. PageListAdapter renders the list using the current config and test
 * environment. The navigation button dismisses the fragment, and the view is widened to the dialog
 * width once it exists.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PageListFragmentBinding
import app.pages.PageItemDecoration
import app.pages.PageListAdapter
import com.talderix.gooutdoors.R

class PageListFragment: InjectableFragment() {
    private var binding: PageListFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PageListFragmentBinding.inflate(inflater, container, false)
        binding?.let { binding ->
            val sid = getString(R.string.root_page_link).removeSuffix(".")
            // Pages without a URL are left out. A missing config gives a null list, which the
            // adapter receives as an empty list.
            val pages = config?.pages?.filter { it.url?.startsWith(sid) == true }
            val environment = dataManager.getTestEnvironment()
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // Items are separated by PageItemDecoration and laid out in a vertical linear
                // list.
                addItemDecoration(PageItemDecoration(this.context))
                adapter = PageListAdapter(pages ?: listOf(), config, environment)
            }
            binding.navigationButton.setOnClickListener { dismiss() }
            
            return binding.root
        }
        
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BaseFragment.matchDialogWidth(this)
    }
}
