/*
 * Holds direct references to the views of a panel with two buttons, an icon, a constraint-layout
 * root and a list, so callers can reach them without looking them up by id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    public final Button positiveButton;

    public final Button negativeButton;

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView listView;

    public ButtonPanelBinding(Object bindingComponent, View view, Button button, Button button2, ImageView imageView, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        // The 0 passed to ViewDataBinding means no observable fields are tracked, so nothing in
        // this class starts a rebind by itself.
        super(bindingComponent, view, 0);
        this.positiveButton = button;
        this.negativeButton = button2;
        this.iconView = imageView;
        this.rootLayout = constraintLayout;
        this.listView = recyclerView;
    }

}
