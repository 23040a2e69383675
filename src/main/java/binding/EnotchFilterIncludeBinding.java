/*
 * Exposes the one view of the included sorting section that code reads, the description text,
 * which the subclass passes in through the constructor.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the sorting section that fragment_enotch_filter_bottom_sheet_dialog_layout includes
 * (harvest_filter_fragment_layout): its description text.
 */
public abstract class EnotchFilterIncludeBinding extends ViewDataBinding {
    @NonNull
    public final TextView sortingDescription;

    protected EnotchFilterIncludeBinding(Object bindingComponent, View root, int localFieldCount, TextView sortingDescription) {
        super(bindingComponent, root, localFieldCount);
        this.sortingDescription = sortingDescription;
    }
}
