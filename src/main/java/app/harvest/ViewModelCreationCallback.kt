package app.harvest

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalroren.JalroRenFragment
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.services.syncJalroRen
import kotlinx.coroutines.launch

/**
 * The pull-to-refresh of a list screen; kind picks the screen. Kind 2 (harvest history): asks the
 * server again for the harvest records of each listed customer and ends the refresh indicator; the
 * list itself follows the sync status.
 */
class ViewModelCreationCallback(private val kind: Int, private val owner: Any, private val items: List<CodeTableValue>) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            2 -> {
                val fragment = owner as JalroRenFragment
                fragment.lifecycleScope.launch {
                    items.forEach { fragment.viewModel.gameCheckService.syncJalroRen(it.valueId) }
                }
                fragment.binding.swipeRefresh.isRefreshing = false
            }
        }
    }
}
