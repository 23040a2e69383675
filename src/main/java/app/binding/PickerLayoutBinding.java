/*
 * Base binding for a picker dialog layout that holds an image, two buttons, a list and an
 * auto-complete text field, each set once by the constructor. Its static inflate goes through
 * DataBindingUtil, so the data binding library, not this class, chooses which concrete binding is
 * built for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.talderix.gooutdoors.R;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PickerLayoutBinding extends ViewDataBinding {
    public static final int NONE;
    public final Button firstButton;
    public final ImageView imageView;
    public final AutoCompleteTextView autoCompleteText;
    public final Button secondButton;
    public final RecyclerView recyclerView;

    static {
        NONE = 0;
    }

    /**
     * The arguments come as image, first button, second button, list, text field, which differs
     * from the field order. SearchLayoutBinding forwards its arguments in exactly this order.
     */
    public PickerLayoutBinding(final Object o, final View view, final ImageView imageView, final Button firstButton, final Button secondButton, final RecyclerView recyclerView, final AutoCompleteTextView autoCompleteText) {
        super(o, view, 0);
        this.imageView = imageView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
        this.autoCompleteText = autoCompleteText;
    }

    /** Inflates wma_parent_filter_dialog_layout and binds it. */
    @NonNull
    public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to PickerLayoutBinding by type inference, so a layout whose binding
        // is some other class fails with ClassCastException at the caller.
        return DataBindingUtil.inflate(inflater, R.layout.wma_parent_filter_dialog_layout, root, attachToRoot);
    }
}
