/*
 * A bottom sheet that lists PDF search matches and reports the one the user taps. onCreate copies
 * the "data" argument into the view model. The adapter reads its rows from that view model. A tap
 * writes the match into resultsLoaded, and the observer set up in onViewCreated dismisses the
 * sheet and then calls onItemSelected. The caller sets onItemSelected before showing the sheet,
 * and a recreated sheet falls back to the no-op default.
 */
package app.ui2

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPdfSearchResultsBottomSheetBinding
import app.harvest.BottomSheetShowListener
import app.pages.PageItemDecoration
import app.search.SearchMatch
import com.talderix.gooutdoors.modules.other.viewmodels.PDFSearchResultsBottomSheetViewModel

/**
 * Bottom sheet listing the search results of a PDF view
 *
 *
 * Takes in and displays a list of search results ([SearchMatch])
 */
class PdfSearchResultsSheet : InjectableSearchFragment() {
    var binding: FragmentPdfSearchResultsBottomSheetBinding? = null
    private val viewModel: PDFSearchResultsBottomSheetViewModel by viewModels()
    /**
     * The default does nothing, so a match chosen before a caller assigns this is dropped.
     */
    var onItemSelected: (SearchMatch?) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also {
            it.setOnShowListener(BottomSheetShowListener(2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPdfSearchResultsBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.resultsList?.apply {
            adapter = ResultsAdapter(viewModel)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PageItemDecoration(context))
        }
        // distinctUntilChanged means that tapping the same match again does not emit a second
        // time.
        viewModel.resultsLoaded.distinctUntilChanged()
            .observe(viewLifecycleOwner) { match ->
                dismiss()
                onItemSelected(match)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and up this uses the typed lookup, and on older versions the untyped one.
        // Missing arguments leave the list null.
        viewModel.searchResults =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelableArrayList("data", SearchMatch::class.java)
            else arguments?.getParcelableArrayList<SearchMatch>("data")?.toList()
    }

    /** One row a hit: its page and the text around it. A tapped row becomes the chosen result. */
    private class ResultsAdapter(val viewModel: PDFSearchResultsBottomSheetViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A null list shows zero rows.
         */
        override fun getItemCount(): Int = viewModel.searchResults?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                // setPadding takes raw pixels, so these insets do not scale with screen density.
                setPadding(32, 24, 32, 24)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull skips binding when the position is past the end of the list.
            val match = viewModel.searchResults?.getOrNull(position) ?: return
            (holder.itemView as TextView).text = "Page ${match.pageIndex + 1}: ${match.snippet ?: match.term}"
            // The tap only sets the LiveData, and the observer in onViewCreated does the rest.
            holder.itemView.setOnClickListener { viewModel.resultsLoaded.value = match }
        }
    }
}
