/*
 * Keeps the email variant of the licence lookup page: the lookup view, the password recovery
 * button and the lookup button. It tracks one dirty bit and binds nothing into them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.views.CustomerLookupView;

/**
 * Binding of fragment_license_lookup_email, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentLicenseLookupEmailBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Indexes run lookup view 1, recovery button 2, lookup button 3. The constructor receives
        // the buttons in the reverse order, lookup first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customerLookupView1, 1);
        sViewsWithIds.put(R.id.recover_password_button, 2);
        sViewsWithIds.put(R.id.lookup_button, 3);
    }
    @NonNull
    public final Button lookupButton;
    @NonNull
    public final Button recoverPasswordButton;
    @NonNull
    public final CustomerLookupView customerLookupView1;

    /**
     * Zero on construction. invalidateAll sets 0x1 and requests a rebind, and executeBindings
     * clears it without touching any view.
     */
    public long mDirtyFlags;

    public FragmentLicenseLookupEmailBinding(Object bindingComponent, View root, Button lookupButton, Button recoverPasswordButton, CustomerLookupView customerLookupView1) {
        // Registers zero observed fields, which leaves onFieldChange with nothing to react to.
        super(bindingComponent, root, 0);
        this.lookupButton = lookupButton;
        this.recoverPasswordButton = recoverPasswordButton;
        this.customerLookupView1 = customerLookupView1;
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
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations collapse into one pass.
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
