package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of item_list_view, built by DataBinderMapperImpl. No bound variables.
 */
public final class ItemListViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.guideline4, 4);
    }
    @NonNull
    public final ConstraintLayout constraintLayout0;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    public long mDirtyFlags;

    public ItemListViewBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout0, TextView textView1, TextView textView2) {
        super(bindingComponent, root, 0);
        this.constraintLayout0 = constraintLayout0;
        this.textView1 = textView1;
        this.textView2 = textView2;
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
