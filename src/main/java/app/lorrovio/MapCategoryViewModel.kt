/*
 * Holds the state for one map category page. This includes live data for portal items and
 * downloaded categories, the sets of syncing and failed map ids, and a lazily built list adapter.
 * getItemTitle reads from the downloaded list when this is the last configured map category, and
 * from the portal items otherwise. submitItems diffs a new list against the list the adapter
 * currently shows in its offline or portal mode, then replaces that list and dispatches the
 * changes.
 */
package app.lorrovio

import adapters.MapItemsAdapter

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil

import com.talderix.gooutdoors.models.PortalItems
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.utilities.CustomerDiffCallback
import com.talderix.gooutdoors.utilities.Identifiable

import app.db.LogEntry

class MapCategoryViewModel(
    val categoryIndex: Int
) : GoOutdoorsBaseViewModel() {

    init {
        // This live data is set up but not kept
        MutableLiveData<Boolean>().setValue(false)
    }

    val offlineMaps = mutableSetOf<LogEntry>()
    val portalItemsSet =
        mutableSetOf<PortalItems>()

    val portalItems = MutableLiveData<List<PortalItems>>().apply { setValue(null) }
    /**
     * The same LiveData is also exposed as items, so a write to either one is seen through both.
     */
    val categories = MutableLiveData<List<LogEntry>>(null)

    /** The downloaded maps, as the sync status updates read them. */
    val items: MutableLiveData<List<LogEntry>>
        get() = categories
    val pageState = MutableLiveData<Any>(null)
    val selectionState = MutableLiveData<String?>(null)
    val errorState = MutableLiveData<String?>(null)

    /** Ids of the downloaded maps whose sync is queued or running, and of those whose sync failed. */
    val syncingIds = mutableSetOf<Long>()
    val failedIds = mutableSetOf<Long>()

    /**
     * Built on first use and given this view model. submitItems relies on it for the current list
     * and the offline flag.
     */
    val itemsAdapter: MapItemsAdapter by lazy { MapItemsAdapter(this) }

    /**
     * Requires config and its map categories to be present, because the non-null assertion throws
     * otherwise. A missing list or title yields an empty string.
     */
    fun getItemTitle(position: Int): String {
        val mapCategories = config?.goOutdoorsGISMapSettings?.mapCategories
        val maxIndex = mapCategories!!.size - 1
        return if (categoryIndex == maxIndex) {
            categories.value?.let { list ->
                if (list.size > position) list[position].name else ""
            }
        } else {
            portalItems.value?.get(position)?.title
        } ?: ""
    }

    /**
     * The diff is calculated before the type of the items is checked, against the adapter's
     * current list for whichever mode it is in.
     */
    fun submitItems(items: List<Identifiable>?) {
        val adapter = itemsAdapter
        val isOffline = adapter.isOffline
        val split = if (isOffline) {
            DiffUtil.calculateDiff(
                CustomerDiffCallback(
                    adapter.offlineItems,
                    items,
                    1
                )
            )
        } else {
            DiffUtil.calculateDiff(
                CustomerDiffCallback(
                    adapter.portalItems,
                    items,
                    1
                )
            )
        }

        if (isOffline) {
            // all returns true for an empty list, so an empty list also takes this path: it
            // replaces the offline list and dispatches removals.
            if (items != null && items.all { it is LogEntry }) {
                adapter.offlineItems =
                    items.map { it as LogEntry }
                split.dispatchUpdatesTo(adapter)
                return
            }
            if (items?.isEmpty() == true) {
                adapter.offlineItems = emptyList()
            }
        } else {
            // The same rule applies in portal mode. The list is replaced only when every entry is
            // a PortalItems, and the diff is dispatched right after.
            if (items != null && items.all { it is PortalItems }) {
                adapter.portalItems =
                    items.map { it as PortalItems }
                split.dispatchUpdatesTo(adapter)
                return
            }
            if (items?.isEmpty() == true) {
                adapter.offlineItems = emptyList()
            }
        }
        // Null or mixed-type items leave the list unchanged, so no diff is dispatched.
    }

}
