/*
 * Builds the data binding for a flippable hard card item. The constructor maps the root into five
 * slots: slot 0 is the root, slots 1 and 2 are the id views, and slots 3 and 4 are the included
 * layouts. It then casts each slot to its field, links the two child bindings, tags the root and
 * schedules a first rebind. The layout has no variables, so the dirty-flag methods only track
 * whether a rebind is pending.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.LicenseHardCardViewBinding;
import app.binding.VesselHardCardViewBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of hard_hard_recycler_view_item, built by DataBinderMapperImpl from the view alone: a flippable hard card (its card view and side image) holding the licence card and the vessel card.
 */
public final class HardHardRecyclerViewItemBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    // Layouts included under the root, bound to their own slots
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The 5 is the total slot count and must match the count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes sit under slot 0, the root. The slot array and the layout-id array are read
        // pairwise, so license goes to slot 3 and vessel to slot 4.
        sIncludes.setIncludes(0, new String[] {"license_hard_card_view", "vessel_hard_card_view"}, new int[] {3, 4},
                new int[] {R.layout.license_hard_card_view, R.layout.vessel_hard_card_view});
        // Indices 1 and 2 are the slots the private constructor casts to cardView and sideImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.side_image, 2);
    }
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView sideImage;
    @Nullable
    public final LicenseHardCardViewBinding licenseHardCard;
    @Nullable
    public final VesselHardCardViewBinding vesselHardCard;

    /**
     * Holds the pending-rebind bits: -1 (all bits set) during construction, 0x1 after
     * invalidateAll, and 0 once bound.
     */
    public long mDirtyFlags;

    public HardHardRecyclerViewItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, sIncludes, sViewsWithIds));
    }

    private HardHardRecyclerViewItemBinding(View root, Object[] bindings) {
        // A null binding component and zero local fields, so this binding observes no fields.
        super(null, root, 0);
        this.cardView = (CardView) bindings[1];
        this.sideImage = (ImageView) bindings[2];
        this.licenseHardCard = (LicenseHardCardViewBinding) bindings[3];
        // This makes this binding the child's containing binding, so the child's rebind requests
        // are passed up to this binding.
        setContainedBinding(this.licenseHardCard);
        this.vesselHardCard = (VesselHardCardViewBinding) bindings[4];
        setContainedBinding(this.vesselHardCard);
        // Starts with every bit dirty, before invalidateAll narrows the flags to its single bit.
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates hard_hard_recycler_view_item and binds it. */
    @NonNull
    public static HardHardRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil chooses the binding class for this layout id through the app's mapper.
        return DataBindingUtil.inflate(inflater, R.layout.hard_hard_recycler_view_item, parent, attachToParent);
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
        // The rebind is requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is all it does, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
