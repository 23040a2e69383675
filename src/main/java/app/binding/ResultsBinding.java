package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the results screen's views plus a nested IncludedBinding. Unlike the other bases here, it
 * passes 1, not 0, as the first base argument.
 */
public abstract class ResultsBinding extends g_2 {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final IncludedBinding includedBinding;

    /**
     * Two ImageViews and two TextViews sit in this list, so subclasses must keep the order; swaps
     * between them still compile.
     */
    public ResultsBinding(final Object o, final View view, final ConstraintLayout rootLayout, final ImageView imageView, final RecyclerView recyclerView, final TextView titleView, final TextView subtitleView, final ImageView iconView, final IncludedBinding includedBinding) {
        super(1, view, o);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.includedBinding = includedBinding;
    }
}
