package app.ui2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.search.SearchResults
import com.google.android.material.button.MaterialButton

/**
 * Shows a new PDF search result on the viewer: with hits, the search controls show and the first
 * hit becomes the current one (searchQuery, which scrolls to it); without, the controls hide. The
 * drawn pages are redrawn either way, so highlights follow the result. currentIndex is the
 * viewer's tag for this observer; it does not change what is shown.
 */
class SearchUiUpdater(
    private val fragment: PdfViewerFragment,
    private val infoText: TextView,
    private val searchUp: MaterialButton,
    private val searchDown: MaterialButton,
    private val currentIndex: Int
) : Observer<SearchResults?> {
    override fun onChanged(value: SearchResults?) {
        val matches = value?.matches.orEmpty()
        val visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        infoText.visibility = visibility
        searchUp.visibility = visibility
        searchDown.visibility = visibility
        if (value != null && matches.isNotEmpty()) {
            value.index = 0
            fragment.searchQuery.value = matches[value.index]
        }
        fragment.notifySearchResultsChanged()
    }
}
