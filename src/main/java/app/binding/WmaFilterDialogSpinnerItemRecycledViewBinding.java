/*
 * Keeps the single spinner of wma_filter_dialog_spinner_item_recycled_view as a field. No
 * variables are bound: invalidateAll raises bit 0x1 and requests a rebind, and executeBindings
 * only lowers the flag again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of wma_filter_dialog_spinner_item_recycled_view, built by DataBinderMapperImpl. No bound variables.
 */
public final class WmaFilterDialogSpinnerItemRecycledViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // One id at slot 1, so the spinner is the only mapped view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner1, 1);
    }
    @NonNull
    public final Spinner spinner1;

    public long mDirtyFlags;

    public WmaFilterDialogSpinnerItemRecycledViewBinding(Object bindingComponent, View root, Spinner spinner1) {
        super(bindingComponent, root, 0);
        this.spinner1 = spinner1;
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
            // 0x1L is the only bit this binding uses, so every invalidation looks the same to
            // hasPendingBindings.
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
