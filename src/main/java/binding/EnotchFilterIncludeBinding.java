package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout that fragment_enotch_filter_bottom_sheet_dialog_layout includes. That layout is not among the mapped layouts, so
 * mapBindings leaves the include slot null (the mapper checks for null before linking it).
 */
public abstract class EnotchFilterIncludeBinding extends ViewDataBinding {

    protected EnotchFilterIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
