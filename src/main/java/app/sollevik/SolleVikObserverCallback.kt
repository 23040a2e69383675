package app.sollevik

import androidx.recyclerview.widget.DiffUtil
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.KeyDateItem
import com.talderix.gooutdoors.utilities.CustomerDiffCallback

/**
 * The key dates page's observers: kind 0 shows a new list of key dates, kind 1 shows or hides the
 * activity's loading indicator.
 */
class SolleVikObserverCallback(
    private val fragment: SolleVikFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val list = (value as List<*>?)?.filterIsInstance<KeyDateItem>() ?: return
                val adapter = fragment.viewModel.adapter
                // The diff is computed before the items are swapped, as onResume does.
                val diff = DiffUtil.calculateDiff(CustomerDiffCallback(adapter.items, list, 1))
                adapter.items = list.toMutableList()
                diff.dispatchUpdatesTo(adapter)
            }
            else -> {
                val activity = fragment.activity as? MainActivity ?: return
                if (value == true) activity.startDataLoad() else activity.stopDataLoad()
            }
        }
    }
}
