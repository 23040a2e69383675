package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends androidx.databinding.g_2{
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout constraintLayout;

    public ListLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(0, _root, _bindingComponent);
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }
}
