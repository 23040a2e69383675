/*
 * Gives typed access to a form question's input area: a text field, a spinner, and a length row
 * made of a container and two labels. bind() looks up each view under the given root. getRoot()
 * returns that root, which is kept in a private field rather than exposed like the children.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.views.MultiSelectSpinner;

/**
 * Binding of form_question_input, the text field, spinner and length row of a form question
 * (FieldHolder.questionInput).
 */
public final class FormQuestionInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText formQuestionEditText;
    @NonNull
    public final MultiSelectSpinner formQuestionSpinner;
    @NonNull
    public final LinearLayout lengthIncrementView;
    @NonNull
    public final TextView lengthLabel;
    @NonNull
    public final TextView lengthSuffixLabel;

    /**
     * Private, so it is reached only through bind().
     */
    private FormQuestionInputBinding(LinearLayout rootView, EditText formQuestionEditText, MultiSelectSpinner formQuestionSpinner, LinearLayout lengthIncrementView, TextView lengthLabel, TextView lengthSuffixLabel) {
        this.rootView = rootView;
        this.formQuestionEditText = formQuestionEditText;
        this.formQuestionSpinner = formQuestionSpinner;
        this.lengthIncrementView = lengthIncrementView;
        this.lengthLabel = lengthLabel;
        this.lengthSuffixLabel = lengthSuffixLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormQuestionInputBinding bind(@NonNull View rootView) {
        // Casting the root to LinearLayout throws ClassCastException for any other root type. The
        // length row container and its two labels are each found by id from the root, not through
        // one another.
        return new FormQuestionInputBinding((LinearLayout) rootView,
                (EditText) rootView.findViewById(R.id.form_question_edit_text),
                (MultiSelectSpinner) rootView.findViewById(R.id.form_question_spinner),
                (LinearLayout) rootView.findViewById(R.id.length_increment_view),
                (TextView) rootView.findViewById(R.id.length_label),
                (TextView) rootView.findViewById(R.id.length_suffix_label));
    }
}
