/*
 * Gives access to the results list of the PDF search results bottom sheet and inflates that sheet
 * through DataBindingUtil. No data is bound, so the single dirty bit only reports whether
 * invalidateAll ran since the last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_pdf_search_results_bottom_sheet, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentPdfSearchResultsBottomSheetBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two entries: a text view at index 1, which has no field here, and the results list at
        // index 2.
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.results_list, 2);
    }
    @NonNull
    public final RecyclerView resultsList;

    /**
     * 0 on construction, 0x1 after invalidateAll, and back to 0 once executeBindings runs.
     */
    public long mDirtyFlags;

    public FragmentPdfSearchResultsBottomSheetBinding(Object bindingComponent, View root, RecyclerView resultsList) {
        // Registers no observed fields.
        super(bindingComponent, root, 0);
        this.resultsList = resultsList;
    }

    /** Inflates fragment_pdf_search_results_bottom_sheet and binds it. */
    @NonNull
    public static FragmentPdfSearchResultsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The binder mapper picks the binding class for this layout. Passing attachToParent as
        // true adds the sheet's root to parent at once.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_search_results_bottom_sheet, parent, attachToParent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
