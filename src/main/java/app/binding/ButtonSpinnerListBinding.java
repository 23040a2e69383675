/*
 * Concrete button-spinner binding that binds no variables. invalidateAll raises one dirty bit and
 * requests a rebind, and executeBindings only clears that bit, so the views keep whatever the
 * layout gave them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonSpinnerListBinding extends ButtonSpinnerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps five view IDs to slots 1 to 5 of the mapped view array; slot 0 is left for the
        // root.
        sViewsWithIds.put(2131427690, 1);
        sViewsWithIds.put(2131427475, 2);
        sViewsWithIds.put(2131428428, 3);
        sViewsWithIds.put(2131427961, 4);
        sViewsWithIds.put(2131428460, 5);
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
            // This class uses bit 0x2 rather than 0x1. hasPendingBindings only checks for any
            // nonzero value, so the choice of bit makes no difference to behavior here.
            this.mDirtyFlags = 2L;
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

    public ButtonSpinnerListBinding(final Object o, final View view, final Button button, final Spinner spinner, final Button button2, final RecyclerView recyclerView) {
        super(o, view, button, spinner, button2, recyclerView);
    }
}
