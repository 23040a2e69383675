/*
 * Holds three text views of a summary row; its inflate method builds the concrete
 * SummaryBindingImpl from an inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

public abstract class SummaryBinding extends ViewDataBinding {

    public static final int FIELD_COUNT;

    public final TextView labelView;

    public final TextView valueView;

    public final TextView detailView;

    static {
        FIELD_COUNT = 0;
    }

    public SummaryBinding(Object bindingComponent, View view, TextView textView, TextView textView2, TextView textView3) {
        // Zero observed fields are registered, so the views change only through explicit rebinds
        // or direct access.
        super(bindingComponent, view, 0);
        this.labelView = textView;
        this.valueView = textView2;
        this.detailView = textView3;
    }

    /** Inflates hard_card_license_item, one licence row of a hard card, and binds it. */
    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to LayoutInflater.inflate, and the view it returns is
        // handed to the implementation's constructor.
        return new SummaryBindingImpl(inflater.inflate(R.layout.hard_card_license_item, parent, attachToParent));
    }

}
