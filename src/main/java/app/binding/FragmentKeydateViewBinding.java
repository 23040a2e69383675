/*
 * Puts the key date view model's adapter onto the recycler view. setViewModel marks bit 0x2 and
 * invalidateAll marks bit 0x1, and each then requests a rebind. executeBindings snapshots and
 * clears the flags under the lock, then sets the adapter when either bit was set. setFragment only
 * stores the fragment and requests no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.sollevik.SolleVikFragment;
import app.viewmodels.SolleVikViewModel;
import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_keydate_view, built by DataBinderMapperImpl: the key date list shows the view
 * model's adapter.
 */
public final class FragmentKeydateViewBinding extends FragmentSolleVikBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public long mDirtyFlags;

    /**
     * Takes the root first and the binding component last, then reorders them for the superclass.
     * It marks nothing dirty, so nothing is bound until a setter or invalidateAll runs.
     */
    public FragmentKeydateViewBinding(View root, Button navigationButton, RecyclerView recyclerView, Object bindingComponent) {
        super(bindingComponent, root, navigationButton, recyclerView);
    }

    @Override
    public void setFragment(@Nullable SolleVikFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void setViewModel(@Nullable SolleVikViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setViewModel alone the snapshot is 0x2, and 0x2 & 0x3 is 2, so the
        // adapter is set. A null view model sets a null adapter, which empties the list.
        if ((dirtyFlags & 0x3L) != 0) {
            SolleVikViewModel viewModel = mViewModel;
            recyclerView.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
        }
    }
}
