/*
 * Holds a root constraint layout and a recycler view, both assigned once by the constructor; no
 * data variables exist.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;


    public RecyclerLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, RecyclerView recyclerView) {
        // No observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }


}
