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
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPdfSearchResultsBottomSheetBinding
import app.harvest.BottomSheetShowListener
import app.pages.PageItemDecoration
import app.search.SearchMatch
import app.ui.adapters.CustomerSelectListener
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
     * This is a no-op by default. The opener replaces it before the sheet is shown.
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
            adapter = CustomerSelectListener(viewModel)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PageItemDecoration(context))
        }
        // The sheet is dismissed first, then onItemSelected receives the chosen match, which may
        // be null.
        viewModel.resultsLoaded.distinctUntilChanged()
            .observe(viewLifecycleOwner) { match ->
                dismiss()
                onItemSelected(match)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the typed getParcelableArrayList overload is used, and older
        // releases fall back to the untyped one. Both read the "data" key the opener fills, and
        // searchResults is null when there are no arguments.
        viewModel.searchResults =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelableArrayList("data", SearchMatch::class.java)
            else arguments?.getParcelableArrayList<SearchMatch>("data")?.toList()
    }
}
