/*
 * Maps the harvest filter sheet's root and its sorting description text, handing the text view to
 * EnotchFilterIncludeBinding. The flag overrides only record whether invalidateAll ran since the
 * last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import binding.EnotchFilterIncludeBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of harvest_filter_fragment_layout, built by DataBinderMapperImpl from the view alone: the
 * sorting section of the harvest filter sheet. No bound variables.
 */
public final class HarvestFilterFragmentLayoutBinding extends EnotchFilterIncludeBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sorting_description, 1);
    }

    public long mDirtyFlags;

    public HarvestFilterFragmentLayoutBinding(View root) {
        // Two slots: 0 for the root and 1 for sorting_description, the only id in the map.
        this(root, ViewDataBinding.mapBindings(root, 2, null, sViewsWithIds));
    }

    private HarvestFilterFragmentLayoutBinding(View root, Object[] bindings) {
        // If the layout has no sorting_description, super receives a null view, because casting
        // null succeeds.
        super(null, root, 0, (TextView) bindings[1]);
        // All bits are set until invalidateAll below resets the flags to 0x1 and requests the
        // first rebind.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
