package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.g_2;

public final class TableRowBinding extends TwoLabelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428290, 1);
        sViewsWithIds.put(2131427456, 2);
    }

    public TableRowBinding(final View view) {
        this(view, g_2.H(view, 3, null, TableRowBinding.sViewsWithIds));
    }

    // The views are mapped once, before the base constructor runs
    private TableRowBinding(final View view, final Object[] bindings) {
        // Slot 2 becomes titleView and slot 1 becomes valueView, the reverse of slot order. Both
        // are TextViews, so a swap still compiles.
        super(null, view, (TextView) bindings[2], (TextView) bindings[1]);
        // Every bit set at first. F replaces this with 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        ((TableRow) bindings[0]).setTag(null);
        this.O(view);
        this.F();
    }

    @Override
    public final boolean D() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void F() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.K();
    }

    @Override
    public final boolean I(final int n, final int n2, final Object o) {
        return false;
    }

    /**
     * No bound variables: this only clears the flags.
     */
    @Override
    public final void z() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
