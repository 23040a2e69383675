/*
 * Supplies the change tracking for the search form binding. No view value is bound from data, so a
 * rebind only clears the pending flag. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

public final class SearchFormBindingImpl extends SearchFormBinding {

    /**
     * Maps ten layout ids to slots 1 through 10, in the order listed.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * 2 after invalidateAll and 0 after executeBindings; any non-zero value means a rebind is
     * pending.
     */
    public long            mDirtyFlags;

    static {
        SparseIntArray viewIndexes1 = new SparseIntArray();
        sViewsWithIds = viewIndexes1;
        viewIndexes1.put(R.id.search_form, 1);
        sViewsWithIds.put(R.id.form, 2);
        sViewsWithIds.put(R.id.search_field, 3);
        sViewsWithIds.put(R.id.result_card, 4);
        sViewsWithIds.put(R.id.selected_search, 5);
        sViewsWithIds.put(R.id.search_result, 6);
        sViewsWithIds.put(R.id.submit_button, 7);
        sViewsWithIds.put(R.id.search_form_submit, 8);
        sViewsWithIds.put(R.id.mechanical_mist, 9);
        sViewsWithIds.put(R.id.centerfire_pistol, 10);
    }

    public SearchFormBindingImpl(Object bindingComponent, View root, AutoCompleteTextView searchField, Button leftButton, Button rightButton, LinearLayout firstLayout, LinearLayout secondLayout, EditText firstEditText, LinearLayout thirdLayout, EditText secondEditText, CheckBox checkBox, TextView statusView, RecyclerView resultsList) {
        // The views arrive already resolved and are passed to the superclass unchanged.
        super(bindingComponent, root, searchField, leftButton, rightButton, firstLayout, secondLayout, firstEditText, thirdLayout, secondEditText, checkBox, statusView, resultsList);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag under the lock is the whole rebind; nothing else is written, so view
        // state set elsewhere stays as it is.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
