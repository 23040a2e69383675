/*
 * Types the four views of the date-of-birth row and keeps one dirty flag; no variables are bound,
 * so executeBindings only resets the flag. CustomerLookupBinding drives it as an included layout,
 * and its invalidateAll, hasPendingBindings and executeBindings each reach into this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of customer_lookup_date, the date-of-birth row included by customer_lookup. No bound
 * variables.
 */
public final class CustomerLookupDateBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // No id maps to 0; month, day, year and the date button take 1 to 4 in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_input, 1);
        sViewsWithIds.put(R.id.day_input, 2);
        sViewsWithIds.put(R.id.year_input, 3);
        sViewsWithIds.put(R.id.date_button, 4);
    }
    @NonNull
    public final EditText monthInput;
    @NonNull
    public final EditText dayInput;
    @NonNull
    public final EditText yearInput;
    @NonNull
    public final ImageButton dateButton;

    public long mDirtyFlags;

    public CustomerLookupDateBinding(Object bindingComponent, View root, EditText monthInput, EditText dayInput,
            EditText yearInput, ImageButton dateButton) {
        // The constructor neither tags the root nor calls invalidateAll, so the flag starts at 0
        // and hasPendingBindings is false until something invalidates it.
        super(bindingComponent, root, 0);
        this.monthInput = monthInput;
        this.dayInput = dayInput;
        this.yearInput = yearInput;
        this.dateButton = dateButton;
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
