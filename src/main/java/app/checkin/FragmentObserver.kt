/*
 * Mirrors view model LiveData into the filter sheet's views: kind 0 the status text, 1 the
 * checkbox, 2 the selected parent path, 3 the start date field and any other kind the end date
 * field.
 */
package app.checkin

import com.talderix.gooutdoors.modules.wma.adapters.WMAFilterRecyclerViewAdapter

// Observes one of the fragment's live data values, chosen by kind
class FragmentObserver(private val kind: Int, private val fragment: WmaEventsFragment): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val paths = value as List<*>?
                if (paths != null) {
                    fragment.binding.statusView.text = fragment.viewModel.statusText()
                }
            }
            1 -> {
                // A null value throws here; setting the state the box already has does not re-fire
                // its change listener, so no update loop starts.
                fragment.binding.checkBox.isChecked = value as Boolean
            }
            2 -> {
                val uid = value as String? ?: return
                val paths = fragment.viewModel.parentEvents.value ?: return
                val newPath = WmaEventsFragment.findPathFor(uid, paths)
                (fragment.binding.resultsList.adapter as WMAFilterRecyclerViewAdapter).updatePath(newPath)
                // Clearing also empties viewModel.searchText through the fragment's text watcher;
                // an empty uid keeps the search text.
                if (uid.isNotEmpty()) {
                    fragment.binding.searchField.text.clear()
                }
                fragment.viewModel.filtersChanged.value = true
            }
            3 -> {
                val sub = value as String? ?: return
                fragment.binding.secondEditText.setText(sub)
            }
            else -> {
                val prefix = value as String? ?: return
                fragment.binding.firstEditText.setText(prefix)
            }
        }
    }
}
