package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout that license_hard_card_view includes. That layout is not among the mapped layouts, so
 * mapBindings leaves the include slot null (the mapper checks for null before linking it).
 */
public abstract class LicenseHardCardIncludeBinding extends ViewDataBinding {

    protected LicenseHardCardIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
