package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.regulations.PageViewModel;

/**
 * Base of the list_item binding (ListItemBindingImpl is ListItemBinding): its views and its two
 * variables, which the implementation reads when it binds.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelView;

    @Nullable
    public PageViewModel viewModel;

    @Nullable
    public Integer position;

    protected BindingBase(Object bindingComponent, View root, TextView descriptionView, TextView labelText, ImageView iconImage, TextView labelView) {
        super(bindingComponent, root, 0);
        this.descriptionView = descriptionView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.labelView = labelView;
    }
}
