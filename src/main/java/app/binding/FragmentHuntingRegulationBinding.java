/*
 * Tracks whether the hunting regulation layout has a pending rebind, with nothing to bind. The
 * views come from RecyclerLayoutBinding2. invalidateAll sets a dirty bit and asks for a rebind,
 * and executeBindings just clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_hunting_regulation, built by DataBinderMapperImpl: RecyclerLayoutBinding2 with no bound variables.
 */
public final class FragmentHuntingRegulationBinding extends RecyclerLayoutBinding2 {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // The table has one entry: the recycler view at index 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll sets bit 0x1.
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    public FragmentHuntingRegulationBinding(Object bindingComponent, View root, RelativeLayout rootLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, rootLayout, recyclerView);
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
