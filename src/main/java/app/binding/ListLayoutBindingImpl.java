/*
 * Passes an already-found layout and recycler view to the base binding and keeps only a dirty
 * mask, since nothing is bound from data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBindingImpl extends ListLayoutBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // One id fills slot 1; the constructor below takes its views as arguments and does not
        // read this table.
        sViewsWithIds.put(2131428115, 1);
    }

    public long mDirtyFlags;

    public ListLayoutBindingImpl(Object bindingComponent, View root, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, constraintLayout, recyclerView);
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
            // Sets bit 2; hasPendingBindings stays true until the scheduled executeBindings clears
            // it.
            mDirtyFlags = 0x2L;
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
