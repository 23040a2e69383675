/*
 * Types the label and multi-select spinner of one filter row and keeps one dirty flag; nothing is
 * bound, so a pass only resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.views.MultiSelectSpinner;

/**
 * Binding of enotch_filter_recycled_item, built by DataBinderMapperImpl. No bound variables.
 */
public final class EnotchFilterRecycledItemBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // textView1 takes index 1 and multiSelectSpinner2 index 2; no id maps to 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.multiSelectSpinner2, 2);
    }
    @NonNull
    public final MultiSelectSpinner multiSelectSpinner2;
    @NonNull
    public final TextView textView1;

    public long mDirtyFlags;

    /**
     * Takes the spinner before the label, the reverse of their indexes, so arguments must follow
     * this parameter order.
     */
    public EnotchFilterRecycledItemBinding(Object bindingComponent, View root, MultiSelectSpinner multiSelectSpinner2, TextView textView1) {
        super(bindingComponent, root, 0);
        this.multiSelectSpinner2 = multiSelectSpinner2;
        this.textView1 = textView1;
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
        // No local fields are observed (the base got a count of 0), so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
