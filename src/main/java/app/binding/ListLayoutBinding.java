/*
 * Holds a constraint layout and a recycler view, both set once by the constructor; no data
 * variables are declared.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout constraintLayout;

    public ListLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        // Zero observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }
}
