/*
 * Base binding that holds a layout's two buttons, its spinner and its list as final fields, each
 * set once by the constructor. It passes 0 to the base constructor, so no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonSpinnerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    public final Button secondButton;
    public final Button firstButton;

    /**
     * The arguments come as first button, spinner, second button, list, which is not the order the
     * fields are declared in.
     */
    public ButtonSpinnerBinding(final Object o, final View view, final Button firstButton, final Spinner spinner, final Button secondButton, final RecyclerView recyclerView) {
        super(o, view, 0);
        this.firstButton = firstButton;
        this.spinner = spinner;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
    }
}
