/*
 * Connects a SearchView to the PDF viewer so that a search starts only on submit, not while
 * typing. On submit it launches a PdfSearchTask with the result label and the previous and next
 * buttons. It then clears focus, tells the fragment its results changed and hides the keyboard.
 */
package app.ui2;

import android.widget.SearchView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

import com.talderix.gooutdoors.utilities.LicenseUtils;
import com.google.android.material.button.MaterialButton;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MaterialButton nextButton;
    public final MaterialButton prevButton;
    public final TextView resultView;
    public final SearchView searchView;
    public final PdfViewerFragment viewModel;

    public SearchQueryListener(PdfViewerFragment pdfViewerFragment, SearchView searchView, TextView resultView, MaterialButton prevButton, MaterialButton nextButton) {
        this.viewModel = pdfViewerFragment;
        this.searchView = searchView;
        this.resultView = resultView;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String query) {
        // Returning true marks every keystroke as handled without starting a search.
        return true;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        PdfViewerFragment pdfViewerFragment = this.viewModel;
        LifecycleCoroutineScopeImpl scopeFor = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(pdfViewerFragment);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Launched on the main dispatcher in the fragment's lifecycle scope, so it is cancelled
        // when that lifecycle is destroyed. launch returns at once, and the lines below run before
        // the task body starts.
        BuildersKt.launch(scopeFor, mainDispatcher, CoroutineStart.DEFAULT, new PdfSearchTask(this.viewModel, query, this.resultView, this.prevButton, this.nextButton));
        this.searchView.clearFocus();
        pdfViewerFragment.notifySearchResultsChanged();
        LicenseUtils.hideKeyboard(this.searchView);
        // Returning true tells SearchView the submit was handled.
        return true;
    }
}
