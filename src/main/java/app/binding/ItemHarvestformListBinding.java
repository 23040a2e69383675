package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.harvestreport.HarvestReportViewModel;

import com.talderix.gooutdoors.R;

/**
 * Binding of item_harvestform_list, built by DataBinderMapperImpl from the view alone. It binds the root only.
 */
public final class ItemHarvestformListBinding extends ViewDataBinding {

    // Plain variables: setting them marks nothing dirty
    public HarvestReportViewModel viewModel;

    public Integer position;

    public long mDirtyFlags;

    public ItemHarvestformListBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    private ItemHarvestformListBinding(View root, Object[] bindings) {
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

    /** Inflates item_harvestform_list and binds it. */
    @NonNull
    public static ItemHarvestformListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_harvestform_list, root, attachToRoot);
    }
}
