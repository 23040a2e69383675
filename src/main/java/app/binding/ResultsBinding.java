/*
 * Base binding whose constructor stores seven views and one included binding as final fields, each
 * assigned once, for subclasses to supply in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.LicenseHardCardIncludeBinding;

/**
 * Holds the results screen's views plus a nested LicenseHardCardIncludeBinding. Unlike the other bases here, it
 * passes 1, not 0, as the first base argument.
 */
public abstract class ResultsBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView nameView;
    public final ImageView iconView;
    public final LicenseHardCardIncludeBinding includedBinding;

    public ResultsBinding(final Object o, final View view, final ConstraintLayout rootLayout, final ImageView imageView, final RecyclerView recyclerView, final TextView titleView, final TextView subtitleView, final ImageView iconView, final LicenseHardCardIncludeBinding includedBinding) {
        // The 1 is ViewDataBinding's local field count, which reserves one observable-field slot
        // for a subclass to register and handle in onFieldChange.
        super(o, view, 1);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        // The subtitle argument is stored in nameView, so callers pass the name text view in that
        // position.
        this.nameView = subtitleView;
        this.iconView = iconView;
        this.includedBinding = includedBinding;
    }
}
