/*
 * Holds typed references to a layout with three buttons and five text views, all set once in the
 * constructor and never replaced.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class EventButtonsBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    public final static int layoutId = 0;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;


    public EventButtonsBinding(Object _bindingComponent, View _root, Button firstButton, Button secondButton, Button thirdButton, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        // Zero observable fields are registered, so the binding never watches data objects for
        // changes.
        super(_bindingComponent, _root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }


}
