/*
 * Holds typed references to a filter panel's views: four multi-select spinners, one switch, four
 * dividers and nine buttons. All eighteen view fields are final and set once by the constructor in
 * parameter order; the binding declares no data variables, so nothing here changes after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.talderix.gooutdoors.views.MultiSelectSpinner;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FilterPanelBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final MultiSelectSpinner regionSpinner;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final MultiSelectSpinner categorySpinner;
    @NonNull
    public final SwitchMaterial enabledSwitch;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button closeButton;
    public final static int layoutId = 0;
    @NonNull
    public final MultiSelectSpinner typeSpinner;
    @NonNull
    public final MultiSelectSpinner sortSpinner;
    @NonNull
    public final Button startButton;
    @NonNull
    public final Button endButton;
    @NonNull
    public final Button helpButton;


    /**
     * Argument order must match the subclass's super call exactly; many neighbouring parameters
     * share a type (nine Buttons, four Views, four spinners), so a swap still compiles but stores
     * the wrong view in a field.
     */
    public FilterPanelBinding(Object _bindingComponent, View _root, Button applyButton, Button resetButton, View divider1, View divider2, View divider3, View divider4, MultiSelectSpinner regionSpinner, Button clearButton, Button cancelButton, MultiSelectSpinner categorySpinner, SwitchMaterial enabledSwitch, Button saveButton, Button closeButton, MultiSelectSpinner typeSpinner, MultiSelectSpinner sortSpinner, Button startButton, Button endButton, Button helpButton) {
        // A local field count of 0 means no observable objects are tracked, so no data change can
        // schedule a rebind.
        super(_bindingComponent, _root, 0);
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.regionSpinner = regionSpinner;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
        this.categorySpinner = categorySpinner;
        this.enabledSwitch = enabledSwitch;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.typeSpinner = typeSpinner;
        this.sortSpinner = sortSpinner;
        this.startButton = startButton;
        this.endButton = endButton;
        this.helpButton = helpButton;
    }


}
