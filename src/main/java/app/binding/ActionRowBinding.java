/*
 * Gives the icon-row views a concrete binding that holds no variables, so binding only sets and
 * clears one dirty bit. The views come in through the constructor, and this class never reads or
 * writes them after that.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActionRowBinding extends IconRowBinding {
    /**
     * Maps three view IDs to slots 1 to 3 of the array that view mapping fills.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427330, 1);
        sViewsWithIds.put(2131427466, 2);
        sViewsWithIds.put(2131427707, 3);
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
            // Bit 0x1 is the only flag used here. Setting it makes hasPendingBindings true until
            // executeBindings clears it.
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

    public ActionRowBinding(final Object o, final View view, final TextView textView, final ImageView imageView, final ImageView imageView2, final LinearLayout linearLayout) {
        // The views are passed to the base class unchanged and in the same order.
        super(o, view, textView, imageView, imageView2, linearLayout);
    }
}
