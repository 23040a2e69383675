/*
 * Specialises ButtonPanelBinding for fragment_harvest_list_page. It passes its positive and
 * negative buttons, icon, root layout and list up to the base, and adds only the id map and a
 * dirty flag. invalidateAll() sets the flag to 0x1 and requests a rebind. executeBindings() clears
 * it, and onFieldChange() reports no change for any field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_harvest_list_page, built by DataBinderMapperImpl: ButtonPanelBinding with no bound variables.
 */
public final class FragmentHarvestListPageBinding extends ButtonPanelBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.positive_button, 4);
        sViewsWithIds.put(R.id.negative_button, 5);
        sViewsWithIds.put(R.id.list_view, 6);
    }

    /**
     * A nonzero value means a rebind is pending; it changes only under this object's lock.
     */
    public long mDirtyFlags;

    /**
     * rootLayout is passed separately from root and has no entry in sViewsWithIds.
     */
    public FragmentHarvestListPageBinding(Object bindingComponent, View root, Button positiveButton, Button negativeButton, ImageView iconView, ConstraintLayout rootLayout, RecyclerView listView) {
        super(bindingComponent, root, positiveButton, negativeButton, iconView, rootLayout, listView);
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
