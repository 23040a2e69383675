package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.EnotchFilterIncludeBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_enotch_filter_bottom_sheet_dialog_layout, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentEnotchFilterBottomSheetDialogLayoutBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    // No included layout is bound here: the include slot stays null until its layout exists
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.recyclerView3, 3);
        sViewsWithIds.put(R.id.button4, 4);
        sViewsWithIds.put(R.id.button5, 5);
        sViewsWithIds.put(R.id.button6, 6);
    }
    @NonNull
    public final Button button5;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button6;
    // may be null
    public final EnotchFilterIncludeBinding filterInclude;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final RecyclerView recyclerView3;

    public long mDirtyFlags;

    public FragmentEnotchFilterBottomSheetDialogLayoutBinding(Object bindingComponent, View root, Button button5, Button button4, Button button6, EnotchFilterIncludeBinding filterInclude, TextView textView2, RecyclerView recyclerView3) {
        super(bindingComponent, root, 0);
        this.button5 = button5;
        this.button4 = button4;
        this.button6 = button6;
        this.filterInclude = filterInclude;
        this.textView2 = textView2;
        this.recyclerView3 = recyclerView3;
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
