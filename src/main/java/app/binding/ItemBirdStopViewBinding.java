/*
 * Shows one stop from a bird stop list. Given a StopListViewModel and a position, executeBindings
 * looks up the stop at that position and writes its name and location name into the two text
 * views. Both inputs are plain fields, so the texts change only after invalidateAll requests a
 * rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.stops.StopListViewModel;
import com.talderix.gooutdoors.models.Pk;
import com.talderix.gooutdoors.R;

/**
 * Binding of item_bird_stop_view, built by DataBinderMapperImpl from the view alone: the site's name
 * and place, the stop at position of the view model's stops.
 */
public final class ItemBirdStopViewBinding extends ViewDataBinding {

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public StopListViewModel viewModel;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public Integer position;

    public long mDirtyFlags;

    @NonNull
    public final TextView siteName;

    @NonNull
    public final TextView locationName;

    public ItemBirdStopViewBinding(View root) {
        // There is no id map, so slots 1 and 2 are filled from the layout's binding tags; each tag
        // is cleared below once it has been read.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private ItemBirdStopViewBinding(View root, Object[] bindings) {
        super(null, root, 0);
        // All bits are set. invalidateAll at the end narrows this to 0x1 and requests the first
        // rebind, which clears both texts until viewModel and position are set.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.siteName = (TextView) bindings[1];
        this.siteName.setTag(null);
        this.locationName = (TextView) bindings[2];
        this.locationName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates item_bird_stop_view and binds it. */
    @NonNull
    public static ItemBirdStopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bird_stop_view, parent, attachToParent);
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
        Pk stop = null;
        // Each condition guards the next: no view model, no stop info, no position, or a position
        // past the end all leave stop null. For example, with three stops, position 2 shows the
        // third stop and position 3 shows nothing.
        if (viewModel != null && viewModel.getStopInfo() != null && position != null && position < viewModel.getStopInfo().getStops().size()) {
            stop = viewModel.getStopInfo().getStops().get(position);
        }
        // A null stop clears both texts instead of keeping the earlier text.
        siteName.setText(stop != null ? stop.getName() : null);
        locationName.setText(stop != null ? stop.getLocName() : null);
    }
}
