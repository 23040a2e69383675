/*
 * Binds the enotch filter bottom sheet: three option buttons, a description label, a filter list
 * and an included sorting section that has its own binding. The static tables describe the layout
 * to the data binding runtime. sIncludes places the included harvest_filter_fragment_layout, and
 * sViewsWithIds maps the remaining ids to slots, so slots 0 to 6 cover the root, the include and
 * five views. inflate() hands creation to DataBindingUtil. Once built, the instance runs the
 * shared dirty-flag cycle with no variables to apply.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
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

    // The sorting section (harvest_filter_fragment_layout) is included under the root and bound to slot 1
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // 7 is the slot count: the root at 0, the include at 1, and the mapped ids at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The leading 0 is the slot of the parent the include sits under. The int arrays give the
        // include's binding slot (1) and its layout resource, one entry per include name.
        sIncludes.setIncludes(0, new String[] {"harvest_filter_fragment_layout"}, new int[] {1},
                new int[] {R.layout.harvest_filter_fragment_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filters_description, 2);
        sViewsWithIds.put(R.id.filters_section, 3);
        sViewsWithIds.put(R.id.available_option, 4);
        sViewsWithIds.put(R.id.history_option, 5);
        sViewsWithIds.put(R.id.notched_option, 6);
    }
    @NonNull
    public final Button historyOption;
    @NonNull
    public final Button availableOption;
    @NonNull
    public final Button notchedOption;
    @Nullable
    public final EnotchFilterIncludeBinding sortingSection;
    @NonNull
    public final TextView filtersDescription;
    @NonNull
    public final RecyclerView filtersSection;

    public long mDirtyFlags;

    /**
     * The argument order (buttons first, then the include, the label and the list) differs from
     * the slot order in sViewsWithIds. Callers must therefore match parameters by type and name,
     * not by slot.
     */
    public FragmentEnotchFilterBottomSheetDialogLayoutBinding(Object bindingComponent, View root, Button historyOption, Button availableOption, Button notchedOption, EnotchFilterIncludeBinding sortingSection, TextView filtersDescription, RecyclerView filtersSection) {
        super(bindingComponent, root, 0);
        this.historyOption = historyOption;
        this.availableOption = availableOption;
        this.notchedOption = notchedOption;
        this.sortingSection = sortingSection;
        this.filtersDescription = filtersDescription;
        this.filtersSection = filtersSection;
    }

    /** Inflates fragment_enotch_filter_bottom_sheet_dialog_layout and binds it. */
    @NonNull
    public static FragmentEnotchFilterBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_enotch_filter_bottom_sheet_dialog_layout, parent, attachToParent);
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
            // Raised under the lock. requestRebind is then called outside the synchronized block,
            // so the lock is not held while the rebind is scheduled.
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
