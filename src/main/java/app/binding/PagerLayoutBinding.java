/*
 * Concrete pager binding with no variables. It registers one view ID, passes the pager through to
 * its base class, and keeps a single dirty bit that invalidateAll sets and executeBindings clears
 * without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutBinding extends ViewPagerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The one ID maps to slot 1, next to the root in slot 0.
        sViewsWithIds.put(2131427974, 1);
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
            // Setting bit 0x1 makes hasPendingBindings true until the next executeBindings.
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

    public PagerLayoutBinding(final Object o, final View view, final ViewPager2 viewPager2) {
        super(o, view, viewPager2);
    }
}
