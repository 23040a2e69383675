package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of code_table_list_item: a code-table dropdown row whose root is its label. No bound
 * variables.
 */
public final class CodeTableListItemBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    public final TextView label;

    public long mDirtyFlags;

    public CodeTableListItemBinding(Object bindingComponent, View root, TextView label) {
        super(bindingComponent, root, 0);
        this.label = label;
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
