/*
 * Binds a list row to one entry of the page's visible items. Each setter stores its value, sets
 * its own dirty bit (1 for the view model, 2 for the position) and asks for a rebind;
 * invalidateAll sets bit 4 instead. executeBindings copies and clears the bits under the lock,
 * skips the pass when none of the three is set, and otherwise looks up the entry and writes its
 * label and description.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.regulations.PageViewModel;
import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.models.ListItem;

/**
 * Binding of item_list_view, built by DataBinderMapperImpl: one entry of the view model's filtered
 * list, its label in textView1 and its description in textView2.
 */
public final class ItemListViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // textView3 and guideline4 get slots 3 and 4 but have no field in this class.
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.guideline4, 4);
    }
    @NonNull
    public final ConstraintLayout constraintLayout0;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    @Nullable
    private PageViewModel mViewModel;

    @Nullable
    private Integer mPosition;

    public long mDirtyFlags;

    /**
     * Does not call invalidateAll, so mDirtyFlags starts at 0 and nothing is bound until a setter
     * or invalidateAll runs.
     */
    public ItemListViewBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout0, TextView textView1, TextView textView2) {
        super(bindingComponent, root, 0);
        this.constraintLayout0 = constraintLayout0;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Nullable
    public PageViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable PageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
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
            mDirtyFlags = 0x4L;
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
        // Taking the flags and zeroing them in one locked step means a setter that runs during the
        // pass sets its bit again and earns another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        PageViewModel viewModel = mViewModel;
        // safeUnbox turns a null position into 0, so an unset position shows the first entry.
        int index = ViewDataBinding.safeUnbox(mPosition);
        List<ListItem> filteredItems = viewModel != null ? viewModel.getVisibleItems() : null;
        // An index out of range, such as 5 in a list of 5, gives no item, and both text views are
        // cleared.
        ListItem item = filteredItems != null && index >= 0 && index < filteredItems.size() ? filteredItems.get(index) : null;
        textView1.setText(item != null ? item.getLabel() : null);
        textView2.setText(item != null ? item.getDescription() : null);
    }
}
