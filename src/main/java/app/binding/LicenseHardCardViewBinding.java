/*
 * Adds dirty-flag bookkeeping to ResultsBinding for a license card layout that has no variables.
 * The constructor passes every view straight to the parent. invalidateAll sets the flag word and
 * requests a pass, and executeBindings only clears it, so a pass leaves the views as they are.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.LicenseHardCardIncludeBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of license_hard_card_view, built by DataBinderMapperImpl: ResultsBinding with no bound variables.
 */
public final class LicenseHardCardViewBinding extends ResultsBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    // No included layout is bound here: the include slot stays null until its layout exists
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    static {
        // Pairs each view id with its slot among the mapped views, from image_view in slot 2 to
        // guideline9 in slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.name_view, 3);
        sViewsWithIds.put(R.id.guideline4, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.icon_view, 6);
        sViewsWithIds.put(R.id.guideline7, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.guideline9, 9);
    }

    public long mDirtyFlags;

    /**
     * Does not call invalidateAll, so mDirtyFlags starts at 0 and hasPendingBindings is false
     * until invalidateAll runs.
     */
    public LicenseHardCardViewBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView imageView, RecyclerView recyclerView, TextView titleView, TextView subtitleView, ImageView iconView, LicenseHardCardIncludeBinding includedBinding) {
        super(bindingComponent, root, rootLayout, imageView, recyclerView, titleView, subtitleView, iconView, includedBinding);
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
        // Returns false because the binding observes no fields, so outside changes never mark it
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
