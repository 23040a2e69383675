/*
 * Declares the binding type for one vehicle question row of a group check-in: a single required
 * VehicleRegistrationQuestionView field set once in the constructor, with the binding cycle left
 * to a concrete subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.views.VehicleRegistrationQuestionView;

/**
 * Binding of group_vehicle_check_in_recycled_item: one vehicle question of a group check-in.
 */
public abstract class VehicleRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final VehicleRegistrationQuestionView vehicleOptions;

    protected VehicleRegistrationBinding(Object bindingComponent, View root, VehicleRegistrationQuestionView vehicleOptions) {
        super(bindingComponent, root, 0);
        this.vehicleOptions = vehicleOptions;
    }
}
