/*
 * Wraps an inflated address block and holds direct references to its two street-line fields, city
 * field, state spinner and zip field, so callers skip repeated view lookups. bind() is the only
 * way to build an instance: it casts the given view to the LinearLayout root and finds each child
 * by id. getRoot() hands that same root back.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.views.MultiSelectSpinner;

/**
 * Binding of form_question_address, the address fields of a form question
 * (FieldHolder.addressInclude). Its root is the address block itself.
 */
public final class FormQuestionAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout formQuestionAddress;
    @NonNull
    public final EditText formQuestionAddress1;
    @NonNull
    public final EditText formQuestionAddress2;
    @NonNull
    public final EditText formQuestionAddressCity;
    @NonNull
    public final MultiSelectSpinner formQuestionAddressState;
    @NonNull
    public final EditText formQuestionAddressZip;

    /**
     * Private, so each instance comes from bind(), which supplies views already found and cast.
     */
    private FormQuestionAddressBinding(LinearLayout formQuestionAddress, EditText formQuestionAddress1, EditText formQuestionAddress2, EditText formQuestionAddressCity, MultiSelectSpinner formQuestionAddressState, EditText formQuestionAddressZip) {
        this.formQuestionAddress = formQuestionAddress;
        this.formQuestionAddress1 = formQuestionAddress1;
        this.formQuestionAddress2 = formQuestionAddress2;
        this.formQuestionAddressCity = formQuestionAddressCity;
        this.formQuestionAddressState = formQuestionAddressState;
        this.formQuestionAddressZip = formQuestionAddressZip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return formQuestionAddress;
    }

    @NonNull
    public static FormQuestionAddressBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Each child lookup
        // searches only the root's subtree by id, so these ids must belong to views inside this
        // block.
        return new FormQuestionAddressBinding((LinearLayout) rootView,
                (EditText) rootView.findViewById(R.id.form_question_address1),
                (EditText) rootView.findViewById(R.id.form_question_address2),
                (EditText) rootView.findViewById(R.id.form_question_address_city),
                (MultiSelectSpinner) rootView.findViewById(R.id.form_question_address_state),
                (EditText) rootView.findViewById(R.id.form_question_address_zip));
    }
}
