/*
 * Binds a layout of one text view inside a constraint-layout root, with no variables. The public
 * constructor maps two views, passes the text view to the base class, tags the root and schedules
 * one rebind. executeBindings then only clears the dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SingleTextBinding extends SingleLabelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The text view's ID maps to slot 1. Slot 0 is the root, which is cast to ConstraintLayout
        // below.
        sViewsWithIds.put(2131428397, 1);
    }

    public SingleTextBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 2, null, SingleTextBinding.sViewsWithIds));
    }

    // The views are mapped once, before the base constructor runs
    private SingleTextBinding(final View view, final Object[] bindings) {
        super(null, view, (TextView) bindings[1]);
        // Every bit stays set until invalidateAll narrows the flags to 0x1 and requests the first
        // rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
