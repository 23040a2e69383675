/*
 * Adds dirty tracking to ListViewFragmentBinding. The superclass receives all five views, and
 * since nothing is bound, invalidateAll sets a bit and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * fragment_list_view's binding, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentListViewBinding extends ListViewFragmentBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four id entries at indexes 1 to 4. The constructor also receives the list view layout,
        // which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.toolbox_text_view, 2);
        sViewsWithIds.put(R.id.list_view_button_fragment, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * Zero until invalidateAll, since the constructor marks nothing dirty. hasPendingBindings
     * reads it under the same lock the writers use.
     */
    public long mDirtyFlags;

    public FragmentListViewBinding(Object bindingComponent, View root, ImageView backgroundImage, AppCompatButton listViewButtonFragment,
            ConstraintLayout listViewLayout, RecyclerView recyclerView, TextView toolboxTextView) {
        // Passes the views on in the superclass's parameter order, which differs from the id
        // table's order.
        super(bindingComponent, root, backgroundImage, listViewButtonFragment, listViewLayout, recyclerView, toolboxTextView);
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
