/*
 * Base binding for a row with a check box, an icon, a divider and a label, each held as a final
 * field set once by the constructor, with no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckRowBinding extends ViewDataBinding {
    public static final int NONE;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final View divider;
    public final TextView labelView;

    static {
        NONE = 0;
    }

    /**
     * The arguments come as check box, divider, icon, label, which differs from the order the
     * fields are declared in.
     */
    public CheckRowBinding(final Object o, final View view, final CheckBox checkBox, final View divider, final ImageView iconView, final TextView labelView) {
        super(o, view, 0);
        this.checkBox = checkBox;
        this.divider = divider;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
