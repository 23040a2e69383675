/*
 * Base binding for a layout with a single title text view, stored once by the constructor, with no
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLabelBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextView titleView;

    static {
        NONE = 0;
    }

    public SingleLabelBinding(final Object o, final View view, final TextView titleView) {
        super(o, view, 0);
        this.titleView = titleView;
    }
}
