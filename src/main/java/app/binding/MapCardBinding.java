/*
 * Base binding for a card with an image, a map view and an action button, each stored once by the
 * constructor, with no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class MapCardBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView imageView;
    public final MapView mapView;
    public final Button actionButton;

    static {
        NONE = 0;
    }

    /**
     * The arguments come as image, button, map. MapLayoutBinding passes slots 2, 5 and 3 in that
     * order.
     */
    public MapCardBinding(final Object o, final View view, final ImageView imageView, final Button actionButton, final MapView mapView) {
        super(o, view, 0);
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.mapView = mapView;
    }
}
