/*
 * Finds the check row's four views by id in the root and hands them to the base class; with no
 * variables, its state is one dirty flag that invalidateAll sets, hasPendingBindings reports and
 * executeBindings clears without writing to any view.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderix.gooutdoors.R;

/**
 * Binding of check_row, built from the view alone: the views are looked up by id; it binds no
 * variables.
 */
public final class CheckRowBindingImpl extends CheckRowBinding {

    public long mDirtyFlags;

    public CheckRowBindingImpl(View root) {
        // Views reach the base constructor in the order checkBox, divider, iconView, labelView;
        // findViewById returns null for an id the layout lacks.
        super(null, root, (CheckBox) root.findViewById(R.id.checkBox), root.findViewById(R.id.divider),
                (ImageView) root.findViewById(R.id.iconView), (TextView) root.findViewById(R.id.labelView));
        this.mDirtyFlags = -1L;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
