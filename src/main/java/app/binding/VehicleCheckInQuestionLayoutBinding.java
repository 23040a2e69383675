/*
 * Passes the views of vehicle_check_in_question_layout to FormBinding through its constructor: a
 * root layout and a container, two labels, five spinners, four inputs and a submit button. This
 * class keeps no view fields of its own. It only adds a one-flag binding cycle in which
 * invalidateAll raises bit 0x1 and requests a rebind, and executeBindings lowers the flag without
 * touching a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of vehicle_check_in_question_layout, built by DataBinderMapperImpl: FormBinding with no bound variables.
 */
public final class VehicleCheckInQuestionLayoutBinding extends FormBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers do not follow the constructor's order: submit_button has slot 13 although
        // it is the second view passed, and label has slot 1 though it comes fourth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.first_spinner, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.fifth_spinner, 4);
        sViewsWithIds.put(R.id.third_spinner, 5);
        sViewsWithIds.put(R.id.third_input, 6);
        sViewsWithIds.put(R.id.second_input, 7);
        sViewsWithIds.put(R.id.second_spinner, 8);
        sViewsWithIds.put(R.id.second_label, 9);
        sViewsWithIds.put(R.id.first_input, 10);
        sViewsWithIds.put(R.id.fourth_input, 11);
        sViewsWithIds.put(R.id.fourth_spinner, 12);
        sViewsWithIds.put(R.id.submit_button, 13);
    }

    public long mDirtyFlags;

    public VehicleCheckInQuestionLayoutBinding(Object bindingComponent, View root, LinearLayout rootLayout, Button submitButton, Spinner firstSpinner, TextView label, EditText firstInput, TextView secondLabel, Spinner secondSpinner, EditText secondInput, Spinner thirdSpinner, EditText thirdInput, LinearLayout container, Spinner fourthSpinner, Spinner fifthSpinner, EditText fourthInput) {
        // The argument order must match FormBinding's constructor exactly, because neighbours
        // share a type (fourthSpinner and fifthSpinner are both Spinner) and a swap would still
        // compile.
        super(bindingComponent, root, rootLayout, submitButton, firstSpinner, label, firstInput, secondLabel, secondSpinner, secondInput, thirdSpinner, thirdInput, container, fourthSpinner, fifthSpinner, fourthInput);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
