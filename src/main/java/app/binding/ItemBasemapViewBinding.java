/*
 * Holds a basemap list item's thumbnail image and title text, mapped from the inflated view. The
 * root gets this binding as its tag and a first rebind is scheduled, but executeBindings sets
 * neither view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of item_basemap_view, built by DataBinderMapperImpl from the view alone: a basemap's thumbnail and title.
 */
public final class ItemBasemapViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView titleText;

    public long mDirtyFlags;

    public ItemBasemapViewBinding(View root) {
        // Three slots, as the map gives them: the root at 0, thumbnail_image at 1 and title_text
        // at 2.
        this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
    }

    private ItemBasemapViewBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.thumbnailImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        // Pending from the start; invalidateAll below brings this down to 0x1. The cast that
        // follows requires the root to be a LinearLayout.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates item_basemap_view and binds it. */
    @NonNull
    public static ItemBasemapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The mapper picks this class by layout id and builds it with the one-argument
        // constructor.
        return DataBindingUtil.inflate(inflater, R.layout.item_basemap_view, parent, attachToParent);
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
        // No fields are observed (super was given 0 slots), so data changes never trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
