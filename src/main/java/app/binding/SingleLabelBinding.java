package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.g_2;

/**
 * Holds a single title TextView, assigned once from the constructor.
 */
public abstract class SingleLabelBinding extends g_2 {
    public static final int NONE;
    public final TextView titleView;

    static {
        NONE = 0;
    }

    public SingleLabelBinding(final Object o, final View view, final TextView titleView) {
        super(0, view, o);
        this.titleView = titleView;
    }
}
