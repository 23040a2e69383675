package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel;

/**
 * Binding of item_tide_view, built by DataBinderMapperImpl from the view alone. It binds the root only.
 */
public final class ItemTideViewBinding extends ViewDataBinding {

    // Plain variables: setting them marks nothing dirty
    public TidesPageViewModel viewModel;

    public Integer position;

    public long mDirtyFlags;

    public ItemTideViewBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    private ItemTideViewBinding(View root, Object[] bindings) {
        super(null, root, 0);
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

    /** Inflates item_tide_view and binds it. */
    @NonNull
    public static ItemTideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_tide_view, root, attachToRoot);
    }
}
