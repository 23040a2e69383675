/*
 * Base binding for a row made of a title, a left icon, a right icon and their container. The
 * constructor stores each view once and registers no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView rightIcon;
    public final TextView titleView;
    public final ImageView leftIcon;
    public final LinearLayout container;

    static {
        NONE = 0;
    }

    /**
     * The constructor takes the title first, then the left icon, the right icon and the container;
     * ActionRowBinding passes its views through in this same order.
     */
    public IconRowBinding(final Object o, final View view, final TextView titleView, final ImageView leftIcon, final ImageView rightIcon, final LinearLayout container) {
        super(o, view, 0);
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
    }
}
