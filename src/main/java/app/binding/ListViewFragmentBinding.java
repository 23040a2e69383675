/*
 * Declares the five views of the list screen as final fields set once in the constructor. Being
 * abstract, it leaves the rebinding methods that ViewDataBinding requires to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_list_view: background image, toolbox title, custom button and the item list.
 */
public abstract class ListViewFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final AppCompatButton listViewButtonFragment;
    @NonNull
    public final ConstraintLayout listViewLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView toolboxTextView;

    public ListViewFragmentBinding(Object _bindingComponent, View _root, ImageView backgroundImage, AppCompatButton listViewButtonFragment,
            ConstraintLayout listViewLayout, RecyclerView recyclerView, TextView toolboxTextView) {
        // The 0 passed to the base class is the count of observable local fields, so none are
        // tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.backgroundImage = backgroundImage;
        this.listViewButtonFragment = listViewButtonFragment;
        this.listViewLayout = listViewLayout;
        this.recyclerView = recyclerView;
        this.toolboxTextView = toolboxTextView;
    }
}
