/*
 * Exposes the group vehicle check-in sheet's title text, list and button. With no bound data,
 * invalidateAll and executeBindings only set and clear mDirtyFlags.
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
 * Binding of group_vehicle_check_in_bottom_sheet_layout, built by DataBinderMapperImpl. No bound variables.
 */
public final class GroupVehicleCheckInBottomSheetLayoutBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.recyclerView2, 2);
        sViewsWithIds.put(R.id.button3, 3);
    }
    @NonNull
    public final Button button3;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * Zero until invalidateAll runs, because the constructor leaves it unset. hasPendingBindings
     * then reports true until executeBindings clears it.
     */
    public long mDirtyFlags;

    /**
     * Unlike the sibling bindings, this constructor takes the root first and the binding component
     * last; super still receives the component first.
     */
    public GroupVehicleCheckInBottomSheetLayoutBinding(View root, Button button3, TextView textView1, RecyclerView recyclerView2, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.button3 = button3;
        this.textView1 = textView1;
        this.recyclerView2 = recyclerView2;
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
        // Returning false means a field change never schedules a rebind; no fields are observed,
        // since super was given 0 slots.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
