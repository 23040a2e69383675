package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a root ConstraintLayout and the RecyclerView inside it, both assigned once.
 */
public abstract class RecyclerLayoutBinding extends androidx.databinding.g_2{
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;


    public RecyclerLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(0,_root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }


}
