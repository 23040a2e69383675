/*
 * Holds references to an icon view and a title text view, set once by the constructor; no data
 * variables are declared.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final ImageView iconView;
    public final static int layoutId = 0;
    @NonNull
    public final TextView titleText;


    public ImageTextBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleText) {
        // Zero observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
    }


}
