package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.regulations.DetailViewModel;
import com.talderix.gooutdoors.R;

/**
 * Binding of item_social_list_view (a list-page row, inflated by number in ScreenItemAdapter), built by DataBinderMapperImpl from the view alone. Its icon is set by the adapter from the view model's icons.
 */
public final class ItemSocialListViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_icon, 1);
    }
    @NonNull
    public final ImageView itemIcon;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public DetailViewModel viewModel;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public Integer position;

    public long mDirtyFlags;

    public ItemSocialListViewBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 2, null, sViewsWithIds));
    }

    private ItemSocialListViewBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.itemIcon = (ImageView) bindings[1];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
