/*
 * Holds typed references to the eight id-tagged views of the licence lookup layout, plus a dirty
 * bit mask read and written under the instance lock. The public constructor has mapBindings walk
 * the root once and fill a nine-slot array laid out by sViewsWithIds. The private constructor
 * casts each slot into its field, tags the root with this binding and marks it dirty. setViewModel
 * and invalidateAll set bits and request a rebind, and executeBindings clears the mask without
 * writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel;
import com.talderix.gooutdoors.views.CustomerLookupView;

/**
 * Binding of license_lookup, the licence lookup (close button, message, the lookup form and its
 * button; the full-SSN step's numeric password with show/hide buttons, submit). Its one variable is the lookup view model.
 */
public final class LicenseLookupBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the mapped array is the root view, so ids start at 1; for example
        // R.id.submit_button lands in slot 6 and becomes submitButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.message_text, 2);
        sViewsWithIds.put(R.id.password_field, 3);
        sViewsWithIds.put(R.id.show_password_button, 4);
        sViewsWithIds.put(R.id.hide_password_button, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
        sViewsWithIds.put(R.id.customerLookupView1, 7);
        sViewsWithIds.put(R.id.lookup_button, 8);
    }
    @NonNull
    public final ImageButton close;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final Button showPasswordButton;
    @NonNull
    public final Button hidePasswordButton;
    @NonNull
    public final Button submitButton;
    /** The lookup form (name, date of birth, document) and its button. */
    @NonNull
    public final CustomerLookupView customerLookupView1;
    @NonNull
    public final Button lookupButton;
    @Nullable
    protected LicenseLookupViewModel mViewModel;

    public long mDirtyFlags;

    public LicenseLookupBinding(Object bindingComponent, View root) {
        // The count 9 is one root slot plus the eight ids in sViewsWithIds; no include layouts are
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 9, null, sViewsWithIds));
    }

    private LicenseLookupBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.close = (ImageButton) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.passwordField = (EditText) bindings[3];
        this.showPasswordButton = (Button) bindings[4];
        this.hidePasswordButton = (Button) bindings[5];
        this.submitButton = (Button) bindings[6];
        this.customerLookupView1 = (CustomerLookupView) bindings[7];
        this.lookupButton = (Button) bindings[8];
        // Records this binding on the root; invalidateAll then sets bit 0x1 so a binding is
        // pending from the start.
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates license_lookup and binds it. */
    @NonNull
    public static LicenseLookupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params; the view is
        // added only when attachToParent is true and parent is non-null, so a null parent leaves
        // it detached.
        View view = inflater.inflate(R.layout.license_lookup, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new LicenseLookupBinding(null, view);
    }

    @Nullable
    public LicenseLookupViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable LicenseLookupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks the view model as changed, apart from bit 0x1 used by invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
            // Assigns rather than ORs, so an earlier 0x2 bit is replaced by 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroes the mask so hasPendingBindings reports false until the next setter or
            // invalidateAll call.
            mDirtyFlags = 0;
        }
    }
}
