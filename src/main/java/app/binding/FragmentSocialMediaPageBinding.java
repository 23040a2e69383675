/*
 * Exposes the social media page's recycler view and tracks one dirty bit. With no bound data,
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_social_media_page, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentSocialMediaPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Three entries at indexes 1 to 3, of which only the recycler view at index 3 has a field.
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.recyclerView3, 3);
    }
    @NonNull
    public final RecyclerView recyclerView3;

    /**
     * Zero after construction. invalidateAll sets 0x1 under the lock before requesting the rebind,
     * so hasPendingBindings sees it at once.
     */
    public long mDirtyFlags;

    public FragmentSocialMediaPageBinding(Object bindingComponent, View root, RecyclerView recyclerView3) {
        // No observed fields, hence onFieldChange returns false.
        super(bindingComponent, root, 0);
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
        // requestRebind defers the pass instead of running executeBindings immediately.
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
