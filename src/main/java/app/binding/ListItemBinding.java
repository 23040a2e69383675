/*
 * Binds one list row to an entry of a page view model's visible items, chosen by the row's
 * position. Construction maps five views from the root, clears their tags, tags the root and marks
 * everything dirty. executeBindings then reads the position and view model, looks up the item, and
 * writes its label and description into the two text views. Any dirty bit within 0x7 triggers the
 * whole lookup and both writes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.regulations.PageViewModel;

import com.talderix.gooutdoors.models.ListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public final class ListItemBinding extends BindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Only slots 3 and 4 are found by ID. Slots 0 to 2 have no ID entry here, which is why the
        // constructor clears the tags on the root and on the two bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428544, 3);
        sViewsWithIds.put(2131428545, 4);
    }

    public ListItemBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, null, ListItemBinding.sViewsWithIds));
    }

    // The views are mapped once, before the base constructor runs
    private ListItemBinding(final View view, final Object[] bindings) {
        super(null, view, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[1]);
        // Starts with every bit set. invalidateAll below then narrows the flags to 0x4 and
        // requests the first rebind.
        this.mDirtyFlags = -1L;
        ((CardView) bindings[0]).setTag(null);
        this.descriptionView.setTag(null);
        this.labelView.setTag(null);
        // setRootTag links the root view to this binding. It comes after the tags are cleared and
        // before invalidateAll, so the first rebind runs on a fully built object.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change made while binding is
            // running then sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Integer position = this.position;
        final PageViewModel viewModel = this.viewModel;
        String description = null;
        String label;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // safeUnbox turns a null position into 0, so a row with no position shows the first
            // visible item; for example, position null gives index 0.
            final int index = ViewDataBinding.safeUnbox(position);
            List filteredItems;
            ListItem item;
            // If the view model or its visible list is null, the item stays null and both texts
            // are set to null.
            if (viewModel != null && (filteredItems = viewModel.getVisibleItems()) != null) {
                item = (ListItem) filteredItems.get(index);
            } else {
                item = null;
            }
            if (item != null) {
                label = item.getLabel();
                description = item.getDescription();
            } else {
                label = null;
            }
        } else {
            label = null;
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }
}
