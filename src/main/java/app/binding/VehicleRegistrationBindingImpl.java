/*
 * Tracks a single pending flag for a binding around one vehicle registration question view.
 * invalidateAll sets the flag and requests a rebind, and executeBindings only clears it, since no
 * data is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.views.VehicleRegistrationQuestionView;

public final class VehicleRegistrationBindingImpl extends VehicleRegistrationBinding {

    public static final SparseIntArray sViewsWithIds;

    public long       mDirtyFlags;

    static {
        SparseIntArray viewIndexes1 = new SparseIntArray();
        sViewsWithIds = viewIndexes1;
        // Maps the vehicle options id to slot 1.
        viewIndexes1.put(R.id.vehicle_options, 1);
    }

    public VehicleRegistrationBindingImpl(Object bindingComponent, View root, VehicleRegistrationQuestionView vehicleOptions) {
        // The question view is passed to the superclass as given.
        super(bindingComponent, root, vehicleOptions);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting the flag is what ends the pending state reported by hasPendingBindings.
            this.mDirtyFlags = 0L;
        }
    }
}
