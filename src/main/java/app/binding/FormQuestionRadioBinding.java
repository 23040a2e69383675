/*
 * Holds a form question's check box row: the row container, its CheckBox and the TextView label
 * beside it. bind() casts the passed view to the row's LinearLayout and finds the two children by
 * id, and getRoot() returns that row.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of form_question_radio, the check box row of a form question (FieldHolder.radioInclude).
 * Its root is the row itself.
 */
public final class FormQuestionRadioBinding implements ViewBinding {
    @NonNull
    public final LinearLayout formQuestionRadio;
    @NonNull
    public final CheckBox formQuestionRadioButton;
    @NonNull
    public final TextView formQuestionRadioLabel;

    private FormQuestionRadioBinding(LinearLayout formQuestionRadio, CheckBox formQuestionRadioButton, TextView formQuestionRadioLabel) {
        this.formQuestionRadio = formQuestionRadio;
        this.formQuestionRadioButton = formQuestionRadioButton;
        this.formQuestionRadioLabel = formQuestionRadioLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return formQuestionRadio;
    }

    @NonNull
    public static FormQuestionRadioBinding bind(@NonNull View rootView) {
        // The CheckBox and its label are looked up as two separate views. A root that is not a
        // LinearLayout throws ClassCastException here.
        return new FormQuestionRadioBinding((LinearLayout) rootView,
                (CheckBox) rootView.findViewById(R.id.form_question_radio_button),
                (TextView) rootView.findViewById(R.id.form_question_radio_label));
    }
}
