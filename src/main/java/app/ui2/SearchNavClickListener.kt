/*
 * Handles three search buttons through the host's searchResults state. Flag 0 opens a results
 * sheet, flag 1 steps back, and any other value steps forward. Each button publishes the chosen
 * match to searchQuery. Stepping past either end publishes null.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import app.search.SearchMatch

class SearchNavClickListener(private val host: PdfViewerFragment, private val flags: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (flags == 0) { // open search results list
            host.searchResults.value?.matches?.let { matches ->
                PdfSearchResultsSheet().also {
                    it.arguments = Bundle().apply {
                        putParcelableArrayList("data",
                            ArrayList(matches)
                        )
                    }
                    // indexOf finds the first equal match; a match that is not in the list sets
                    // the index to -1.
                    it.onItemSelected = { match ->
                        host.searchResults.value?.index = matches.indexOf(match)
                        host.searchQuery.value = match
                    }
                }.show(host.childFragmentManager, "search_results")
            }
        } else if (flags == 1) { // previous highlighted search result
            val state = host.searchResults.value
            var match: SearchMatch? = null
            // At index 0 the index stays unchanged and searchQuery becomes null.
            if (state != null && state.index - 1 >= 0) {
                state.index--
                match = state.matches[state.index]
            }
            host.searchQuery.value = match
        } else { // next highlighted search result
            val state = host.searchResults.value
            // Pre-increment: with 3 matches, index 1 becomes 2 and publishes matches[2], while
            // index 2 publishes null.
            host.searchQuery.setValue(
                if (state != null && state.index + 1 < state.matches.size) state.matches[++state.index] else null
            )
        }
    }
}
