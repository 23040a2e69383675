package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.models.MapCategories;
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel;

/**
 * Binding of item_go_sd_map_item_view, built by DataBinderMapperImpl from the view alone: the
 * title (the category id) of the map category at position in textView1.
 */
public final class ItemGoSdMapItemViewBinding extends ViewDataBinding {

    // Plain variables: setting them marks nothing dirty
    public GoSdMapItemViewModel viewModel;

    public Integer position;

    @NonNull
    public final TextView textView1;

    public long mDirtyFlags;

    public ItemGoSdMapItemViewBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 2, null, null));
    }

    private ItemGoSdMapItemViewBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.mDirtyFlags = -1L;
        this.textView1 = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        this.textView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The adapter sets the plain variables and asks for a pass on every bind.
        return true;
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
        List<Object> items = viewModel != null ? viewModel.getItems() : null;
        int index = ViewDataBinding.safeUnbox(position);
        Object item = items != null && index < items.size() ? items.get(index) : null;
        textView1.setText(item instanceof MapCategories ? ((MapCategories) item).getId() : null);
    }

    /** Inflates item_go_sd_map_item_view and binds it. */
    @NonNull
    public static ItemGoSdMapItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_go_sd_map_item_view, root, attachToRoot);
    }
}
