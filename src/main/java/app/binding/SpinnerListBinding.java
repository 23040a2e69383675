/*
 * Declares the views of a page with a title, two buttons, a recycler list and a spinner, all set
 * once by the constructor. The static inflate builds the page with DataBindingUtil, which creates
 * the concrete binding class registered for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.talderix.gooutdoors.R;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpinnerListBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    public final static int layoutId = 0;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView titleText;


    /**
     * Parameter order differs from field declaration order, with titleText first; callers must
     * follow the parameters.
     */
    public SpinnerListBinding(Object _bindingComponent, View _root, TextView titleText, Button firstButton, Button secondButton, RecyclerView listView, Spinner spinner) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.listView = listView;
        this.spinner = spinner;
    }

    /** Inflates fragment_group_w_m_a_check_in and binds it. */
    @NonNull
    public static SpinnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false leaves adding it to the caller.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_group_w_m_a_check_in, root, attachToRoot);
    }
}
