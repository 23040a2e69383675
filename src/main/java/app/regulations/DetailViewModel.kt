package app.regulations

import androidx.lifecycle.MutableLiveData
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.models.ListItem
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

/**
 * The list page's view model: the page's list items, one icon resource per item, and the page a
 * tapped item redirects to.
 */
class DetailViewModel(
    val page: Page?,
) : GoOutdoorsBaseViewModel() {

    /** Drawable ids index-aligned with the page's list items; 0 for an item without an icon. */
    val icons: MutableList<Int> = mutableListOf()

    val items = MutableLiveData<List<ListItem>?>(page?.listItems?.toList())

    /** The page a tapped item redirects to; observers open it and post null back. */
    val selectedPage = MutableLiveData<Page?>(null)

    val adapter = ScreenItemAdapter(this)

    fun itemAt(position: Int): ListItem? = page?.listItems?.getOrNull(position)

    /** Keeps icons index-aligned: a row bound before its icon is known shows none (0). */
    fun onItemBound(position: Int) {
        while (icons.size <= position) icons.add(0)
    }
}
