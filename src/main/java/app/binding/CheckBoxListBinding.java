/*
 * Holds typed references to the views of a two-row checkbox layout: a container, a checkbox and a
 * label for each row, plus a separator view. The fields are final and filled once by the
 * constructor from views a subclass has already found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxListBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final MaterialCheckBox firstCheckBox;
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final MaterialCheckBox secondCheckBox;
    @NonNull
    public final LinearLayout secondContainer;
    public final static int layoutId = 0;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final View separator;


    public CheckBoxListBinding(Object _bindingComponent, View _root, MaterialCheckBox firstCheckBox, LinearLayout firstContainer, MaterialCheckBox secondCheckBox, LinearLayout secondContainer, TextView firstLabel, TextView secondLabel, View separator) {
        // The 0 is the count of observable local fields, so no data objects are tracked and no
        // data change can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.firstCheckBox = firstCheckBox;
        this.firstContainer = firstContainer;
        this.secondCheckBox = secondCheckBox;
        this.secondContainer = secondContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.separator = separator;
    }


}
