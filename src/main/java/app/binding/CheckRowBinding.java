package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.g_2;

public abstract class CheckRowBinding extends g_2 {
    public static final int NONE;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final View divider;
    public final TextView labelView;

    static {
        NONE = 0;
    }

    /**
     * Parameter order is check box, divider, icon, label. The divider is a plain View, so any view
     * type passes there.
     */
    public CheckRowBinding(final Object o, final View view, final CheckBox checkBox, final View divider, final ImageView iconView, final TextView labelView) {
        super(0, view, o);
        this.checkBox = checkBox;
        this.divider = divider;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
