/*
 * Binds the vessel side of a hard card: one front image plus eighteen text views for the vessel's
 * particulars and its owner's name and address. It receives its views as a single array indexed by
 * the slots in sViewsWithIds and casts each slot to its view type once, in the constructor.
 * Nothing is bound from data; the texts are written by whoever holds the fields, and the binding
 * cycle only raises and clears one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of vessel_hard_card_view, the vessel side of a hard card (hard_hard_recycler_view_item):
 * its front image and the vessel and owner details. No bound variables.
 */
public final class VesselHardCardViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 19 are exactly the indices the constructor reads; for example R.id.make maps
        // to 2, so bindings[2] becomes the make field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hard_card_item_view_front, 1);
        sViewsWithIds.put(R.id.make, 2);
        sViewsWithIds.put(R.id.year, 3);
        sViewsWithIds.put(R.id.expire_text, 4);
        sViewsWithIds.put(R.id.vehicle_reg_num, 5);
        sViewsWithIds.put(R.id.length, 6);
        sViewsWithIds.put(R.id.type, 7);
        sViewsWithIds.put(R.id.hull, 8);
        sViewsWithIds.put(R.id.usage_type, 9);
        sViewsWithIds.put(R.id.thrust, 10);
        sViewsWithIds.put(R.id.engine, 11);
        sViewsWithIds.put(R.id.fuel, 12);
        sViewsWithIds.put(R.id.titled, 13);
        sViewsWithIds.put(R.id.owner_type, 14);
        sViewsWithIds.put(R.id.hull_id, 15);
        sViewsWithIds.put(R.id.customer_id_text, 16);
        sViewsWithIds.put(R.id.customer_name, 17);
        sViewsWithIds.put(R.id.address, 18);
        sViewsWithIds.put(R.id.city_state_zip, 19);
    }
    @NonNull
    public final ImageView hardCardItemViewFront;
    @NonNull
    public final TextView make;
    @NonNull
    public final TextView year;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView vehicleRegNum;
    @NonNull
    public final TextView length;
    @NonNull
    public final TextView type;
    @NonNull
    public final TextView hull;
    @NonNull
    public final TextView usageType;
    @NonNull
    public final TextView thrust;
    @NonNull
    public final TextView engine;
    @NonNull
    public final TextView fuel;
    @NonNull
    public final TextView titled;
    @NonNull
    public final TextView ownerType;
    @NonNull
    public final TextView hullId;
    @NonNull
    public final TextView customerIdText;
    @NonNull
    public final TextView customerName;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView cityStateZip;

    public long mDirtyFlags;

    /**
     * The array needs at least 20 entries, with slots 1 to 19 holding views of the cast types: a
     * shorter array throws ArrayIndexOutOfBoundsException and a view of another class throws
     * ClassCastException. Slot 0 is not read here.
     */
    public VesselHardCardViewBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is the only ImageView cast; every slot from 2 to 19 is cast to TextView.
        this.hardCardItemViewFront = (ImageView) bindings[1];
        this.make = (TextView) bindings[2];
        this.year = (TextView) bindings[3];
        this.expireText = (TextView) bindings[4];
        this.vehicleRegNum = (TextView) bindings[5];
        this.length = (TextView) bindings[6];
        this.type = (TextView) bindings[7];
        this.hull = (TextView) bindings[8];
        this.usageType = (TextView) bindings[9];
        this.thrust = (TextView) bindings[10];
        this.engine = (TextView) bindings[11];
        this.fuel = (TextView) bindings[12];
        this.titled = (TextView) bindings[13];
        this.ownerType = (TextView) bindings[14];
        this.hullId = (TextView) bindings[15];
        this.customerIdText = (TextView) bindings[16];
        this.customerName = (TextView) bindings[17];
        this.address = (TextView) bindings[18];
        this.cityStateZip = (TextView) bindings[19];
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
            // Every invalidation raises the same single bit 0x1, because no variables exist to
            // earn bits of their own.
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
