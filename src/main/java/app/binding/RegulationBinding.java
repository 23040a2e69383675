/*
 * Abstract binding of one regulation row, holding its image and name views plus two public inputs,
 * position and viewModel. Since the class is abstract, inflate must yield a concrete subclass,
 * which DataBindingUtil obtains through the binder mapper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel;

/**
 * Binding of item_regulation_view: one regulation's image and name, read from the view model's
 * regulation list at position.
 */
public abstract class RegulationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView regulationImage;
    @NonNull
    public final TextView regulationNameView;

    /**
     * Plain public fields with no setter or dirty bit here, so assigning position or viewModel
     * does not by itself request a rebind.
     */
    public Integer position;

    public RegulationViewModel viewModel;

    protected RegulationBinding(Object bindingComponent, View root, ImageView regulationImage, TextView regulationNameView) {
        super(bindingComponent, root, 0);
        this.regulationImage = regulationImage;
        this.regulationNameView = regulationNameView;
    }

    /** Inflates item_regulation_view and binds it. */
    @NonNull
    public static RegulationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to RegulationBinding here; inflation attaches to root only
        // when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_regulation_view, root, attachToRoot);
    }
}
