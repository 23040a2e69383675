/*
 * Base binding that holds a title text view and a value text view, each stored once by the
 * constructor, with no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextView titleView;
    public final TextView valueView;

    static {
        NONE = 0;
    }

    public TwoLabelBinding(final Object o, final View view, final TextView titleView, final TextView valueView) {
        super(o, view, 0);
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
