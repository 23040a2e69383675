/*
 * Wraps fragment_customer_view_sheet, whose only mapped view is a recycler view, in a data binding
 * with no variables. inflate() lets DataBindingUtil build the layout and produce this class. After
 * that the usual cycle runs: invalidateAll() raises the dirty flag and requests a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_customer_view_sheet, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentCustomerViewSheetBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    @NonNull
    public final RecyclerView recyclerView;

    public long mDirtyFlags;

    /**
     * Here the root comes second, after the binding component. The third super argument, 0, says
     * no observable fields are tracked.
     */
    public FragmentCustomerViewSheetBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_customer_view_sheet and binds it. */
    @NonNull
    public static FragmentCustomerViewSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned root is not added to parent, and parent only
        // supplies layout params. A null parent is accepted.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_customer_view_sheet, parent, attachToParent);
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
