/*
 * Holds fragment_feeding_page's text view, button and recycler view in a data binding without
 * variables. hasPendingBindings() reads the lock-guarded dirty flag. invalidateAll() sets that
 * flag to 0x1 before requesting a rebind, and executeBindings() resets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_feeding_page, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentFeedingPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // The indexes here start at 2, so slot 1 has no id entry in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button2, 2);
        sViewsWithIds.put(R.id.recyclerView3, 3);
    }
    @NonNull
    public final Button button2;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final RecyclerView recyclerView3;

    public long mDirtyFlags;

    /**
     * The fields are assigned after super returns. The component and root are passed on in the
     * order the superclass takes, which is the reverse of this parameter list.
     */
    public FragmentFeedingPageBinding(View root, Button button2, TextView textView1, RecyclerView recyclerView3, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.button2 = button2;
        this.textView1 = textView1;
        this.recyclerView3 = recyclerView3;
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
