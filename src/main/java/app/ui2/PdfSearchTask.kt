/*
 * Searches the open PDF for a term off the main thread, then publishes the result to the fragment
 * and shows or hides the search controls to match. As a suspend function of CoroutineScope, an
 * instance can be passed straight to a coroutine builder.
 */
package app.ui2

import android.util.Pair
import android.view.View
import android.widget.TextView
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches the loaded PDF document for a term.
 * Shows the search controls when something was found, otherwise hides them
 * and tells the user that nothing was found.
 */
class PdfSearchTask(private val fragment: PdfViewerFragment,
                    private val term: String?,
                    private val searchButton: TextView,
                    private val prevButton: MaterialButton,
                    private val nextButton: MaterialButton) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A null result from the search stops the task before any state, view or analytics change.
        val result = withContext(Dispatchers.IO) {
            fragment.search(term)
        } ?: return
        fragment.searchResults.value = result
        // An empty result hides all four controls, resets the search on the IO dispatcher and
        // alerts the user.
        if (result.items.size > 0) {
            searchButton.visibility = View.VISIBLE
            prevButton.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
            fragment.binding.backButton.visibility = View.VISIBLE
        } else {
            searchButton.visibility = View.GONE
            prevButton.visibility = View.GONE
            nextButton.visibility = View.GONE
            fragment.binding.backButton.visibility = View.GONE
            withContext(Dispatchers.IO) {
                fragment.resetSearch()
            }
            (fragment.activity as MainActivity).showSimpleAlert(
                "No Results",
                "No results found",
                false)
        }

        // Logged only after a non-null result; a null term is recorded as the text null.
        AppUtils.logAnalyticsEvent("pdf_search", Pair("term", term.toString()))
    }
}
