/*
 * Types the customer lookup form's thirteen slots as fields and nests the date-of-birth binding as
 * a child. sIncludes and sViewsWithIds assign each slot from 1 to 13 either an id or the include.
 * Its own state is one dirty flag, but every lifecycle call also reaches the child: pending checks
 * fall through to it, invalidateAll invalidates it, and executeBindings runs it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of customer_lookup, the form of CustomerLookupView, with its included date-of-birth row
 * (customer_lookup_date). No bound variables.
 */
public final class CustomerLookupBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    /**
     * Fourteen slots: index 0 plus indexes 1 to 13 used below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);

    static {
        // The include sits inside the view at index 0 and fills index 6 with customer_lookup_date,
        // which is why index 6 has no id entry below.
        sIncludes.setIncludes(0, new String[] {"customer_lookup_date"}, new int[] {6}, new int[] {R.layout.customer_lookup_date});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lookup_type_group, 1);
        sViewsWithIds.put(R.id.ssn_group, 2);
        sViewsWithIds.put(R.id.last_name_group, 3);
        sViewsWithIds.put(R.id.email_label, 4);
        sViewsWithIds.put(R.id.license_last_name_input, 5);
        sViewsWithIds.put(R.id.login_options_spinner, 7);
        sViewsWithIds.put(R.id.identifier_group, 8);
        sViewsWithIds.put(R.id.password_label, 9);
        sViewsWithIds.put(R.id.third_identifier_input, 10);
        sViewsWithIds.put(R.id.show_password_button, 11);
        sViewsWithIds.put(R.id.hide_password_button, 12);
        sViewsWithIds.put(R.id.state_spinner, 13);
    }
    @NonNull
    public final View lookupTypeGroup;
    @NonNull
    public final View ssnGroup;
    @NonNull
    public final View lastNameGroup;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final EditText licenseLastNameInput;
    /**
     * A binding, not a view; the row's views are reached through it, for example
     * dateOfBirthGroup.monthInput.
     */
    @NonNull
    public final CustomerLookupDateBinding dateOfBirthGroup;
    @NonNull
    public final Spinner loginOptionsSpinner;
    @NonNull
    public final View identifierGroup;
    @NonNull
    public final TextView passwordLabel;
    @NonNull
    public final EditText thirdIdentifierInput;
    @NonNull
    public final Button showPasswordButton;
    @NonNull
    public final Button hidePasswordButton;
    @NonNull
    public final Spinner stateSpinner;

    public long mDirtyFlags;

    public CustomerLookupBinding(Object bindingComponent, View root, View lookupTypeGroup, View ssnGroup, View lastNameGroup,
            TextView emailLabel, EditText licenseLastNameInput, CustomerLookupDateBinding dateOfBirthGroup,
            Spinner loginOptionsSpinner, View identifierGroup, TextView passwordLabel, EditText thirdIdentifierInput,
            Button showPasswordButton, Button hidePasswordButton, Spinner stateSpinner) {
        super(bindingComponent, root, 0);
        this.lookupTypeGroup = lookupTypeGroup;
        this.ssnGroup = ssnGroup;
        this.lastNameGroup = lastNameGroup;
        this.emailLabel = emailLabel;
        this.licenseLastNameInput = licenseLastNameInput;
        this.dateOfBirthGroup = dateOfBirthGroup;
        // Makes this binding the child's container, so the child's rebind requests are forwarded
        // here and it is rebound as part of this binding's pass.
        setContainedBinding(this.dateOfBirthGroup);
        this.loginOptionsSpinner = loginOptionsSpinner;
        this.identifierGroup = identifierGroup;
        this.passwordLabel = passwordLabel;
        this.thirdIdentifierInput = thirdIdentifierInput;
        this.showPasswordButton = showPasswordButton;
        this.hidePasswordButton = hidePasswordButton;
        this.stateSpinner = stateSpinner;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only after the lock is released, so this binding's monitor isn't held while the
        // child takes its own.
        return dateOfBirthGroup.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Dirtying the child as well means the next pass rebinds both.
        dateOfBirthGroup.invalidateAll();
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
        // Runs the child's pass from inside this one, after this binding's flag has been reset
        // outside the lock.
        executeBindingsOn(dateOfBirthGroup);
    }
}
