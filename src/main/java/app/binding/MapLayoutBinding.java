/*
 * Binds the map layout's views without any variables. The public constructor maps six views from
 * the root by ID, hands three of them to the base class, tags the root and schedules one rebind.
 * After that, executeBindings only clears the single dirty bit and never touches a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public final class MapLayoutBinding extends MapCardBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // These IDs map to slots 1 to 5. Slot 0 is the root, which the constructor casts to
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428314, 1);
        sViewsWithIds.put(2131427334, 2);
        sViewsWithIds.put(2131427881, 3);
        sViewsWithIds.put(2131428116, 4);
        sViewsWithIds.put(2131427507, 5);
    }

    public MapLayoutBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, MapLayoutBinding.sViewsWithIds));
    }

    // The views are mapped once, before the base constructor runs
    private MapLayoutBinding(final View view, final Object[] bindings) {
        super(null, view, (ImageView) bindings[2], (Button) bindings[5], (MapView) bindings[3]);
        // Every bit stays set until invalidateAll narrows the flags to 0x1.
        this.mDirtyFlags = -1L;
        // Mapped views without a field still get their type checked
        final ImageView imageView2 = (ImageView) bindings[4];
        final ConstraintLayout layout = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        // invalidateAll runs last, so the rebind it requests happens only after all fields and
        // tags are in place.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
