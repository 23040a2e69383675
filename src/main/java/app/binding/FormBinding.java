/*
 * Holds typed references to a form's views: two linear layouts, a submit button, two labels, four
 * text inputs and five spinners. Each field is final and set once by the constructor; the class
 * binds no data and declares no variables.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class FormBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button submitButton;
    public final static int layoutId = 0;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final TextView label;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final Spinner secondSpinner;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final Spinner thirdSpinner;
    @NonNull
    public final Spinner fourthSpinner;
    @NonNull
    public final EditText fourthInput;
    @NonNull
    public final Spinner fifthSpinner;


    /**
     * Parameters do not follow field declaration order and interleave Spinner and EditText
     * (secondSpinner before secondInput, container after thirdInput), so callers must pass views
     * in this parameter order, not the field order.
     */
    public FormBinding(Object _bindingComponent, View _root, LinearLayout rootLayout, Button submitButton, Spinner firstSpinner, TextView label, EditText firstInput, TextView secondLabel, Spinner secondSpinner, EditText secondInput, Spinner thirdSpinner, EditText thirdInput, LinearLayout container, Spinner fourthSpinner, Spinner fifthSpinner, EditText fourthInput) {
        // A local field count of 0 means no observable data is tracked.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.firstSpinner = firstSpinner;
        this.label = label;
        this.firstInput = firstInput;
        this.secondLabel = secondLabel;
        this.secondSpinner = secondSpinner;
        this.secondInput = secondInput;
        this.thirdSpinner = thirdSpinner;
        this.thirdInput = thirdInput;
        this.container = container;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.fourthInput = fourthInput;
    }


}
