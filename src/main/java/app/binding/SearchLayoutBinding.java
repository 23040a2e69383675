/*
 * Concrete picker binding with no variables. It registers seven view IDs, passes its five views
 * straight to the base constructor, and keeps one dirty bit that invalidateAll sets and
 * executeBindings clears without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchLayoutBinding extends PickerLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The seven IDs map to slots 1 to 7, and slot 0 is left for the root.
        sViewsWithIds.put(2131428239, 1);
        sViewsWithIds.put(2131428242, 2);
        sViewsWithIds.put(2131428238, 3);
        sViewsWithIds.put(2131427801, 4);
        sViewsWithIds.put(2131428237, 5);
        sViewsWithIds.put(2131428236, 6);
        sViewsWithIds.put(2131428235, 7);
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
            // Bit 0x1 keeps hasPendingBindings true until executeBindings clears it.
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

    /**
     * Arguments are forwarded in the base class's order: image, first button, second button, list,
     * text field.
     */
    public SearchLayoutBinding(final Object o, final View view, final ImageView imageView, final Button button, final Button button2, final RecyclerView recyclerView, final AutoCompleteTextView autoCompleteTextView) {
        super(o, view, imageView, button, button2, recyclerView, autoCompleteTextView);
    }
}
