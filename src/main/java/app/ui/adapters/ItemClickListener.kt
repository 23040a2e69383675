package app.ui.adapters

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.pages.ToolboxAdapter
import app.ui2.ListViewFragment
import app.ui2.resumeformloader
import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.launch

/**
 * Row click of a list page: [kind] 4 is a ToolboxAdapter row, whose visible item at [position]
 * is opened by the ListViewFragment showing the list (offering a saved form to resume first).
 */
class ItemClickListener(
    val position: Int,
    val adapter: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                val toolbox = adapter as ToolboxAdapter
                val listItem = toolbox.viewModel.visibleItems?.getOrNull(position) ?: return
                val fragment = FragmentManager.findFragment<ListViewFragment>(v ?: return)
                val activity = fragment.activity as MainActivity
                // Shown until resumeformloader clears it.
                toolbox.viewModel.loadingState.value = true
                fragment.lifecycleScope.launch { fragment.resumeformloader(listItem, activity) }
            }
        }
    }
}
