/*
 * Binds a table row of two text views, with no variables. The constructor maps three views from
 * the root, hands two of them to the base class, tags the root and schedules one rebind.
 * executeBindings then only clears the dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class TableRowBinding extends TwoLabelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428290, 1);
        sViewsWithIds.put(2131427456, 2);
    }

    public TableRowBinding(final View view) {
        // Three slots are mapped: the table-row root in 0 and the two IDs in 1 and 2.
        this(view, ViewDataBinding.mapBindings(view, 3, null, TableRowBinding.sViewsWithIds));
    }

    // The views are mapped once, before the base constructor runs
    private TableRowBinding(final View view, final Object[] bindings) {
        // Slot 2 is passed as the title view and slot 1 as the value view, so the slot order is
        // the reverse of the argument order.
        super(null, view, (TextView) bindings[2], (TextView) bindings[1]);
        // Every bit stays set until invalidateAll narrows the flags to 0x1.
        this.mDirtyFlags = -1L;
        ((TableRow) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
