/*
 * Forwards eighteen already-found filter panel views to the base binding and tracks only whether a
 * rebind is pending. It binds no expressions, so executeBindings has nothing to write and
 * onFieldChange has nothing to handle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.talderix.gooutdoors.views.MultiSelectSpinner;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FilterPanelBindingImpl extends FilterPanelBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-four ids fill slots 1 to 24, more than the eighteen views kept as fields; the
        // constructor below takes its views as arguments and does not read this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428472, 1);
        sViewsWithIds.put(2131428471, 2);
        sViewsWithIds.put(2131428478, 3);
        sViewsWithIds.put(2131428479, 4);
        sViewsWithIds.put(2131428486, 5);
        sViewsWithIds.put(2131428465, 6);
        sViewsWithIds.put(2131428467, 7);
        sViewsWithIds.put(2131428466, 8);
        sViewsWithIds.put(2131428477, 9);
        sViewsWithIds.put(2131428487, 10);
        sViewsWithIds.put(2131428488, 11);
        sViewsWithIds.put(2131428484, 12);
        sViewsWithIds.put(2131428485, 13);
        sViewsWithIds.put(2131428481, 14);
        sViewsWithIds.put(2131428468, 15);
        sViewsWithIds.put(2131428473, 16);
        sViewsWithIds.put(2131428469, 17);
        sViewsWithIds.put(2131428483, 18);
        sViewsWithIds.put(2131428482, 19);
        sViewsWithIds.put(2131428480, 20);
        sViewsWithIds.put(2131428470, 21);
        sViewsWithIds.put(2131428476, 22);
        sViewsWithIds.put(2131428475, 23);
        sViewsWithIds.put(2131428474, 24);
    }

    /**
     * Zero after construction, since this constructor never calls invalidateAll; invalidateAll
     * later sets it to 1.
     */
    public long mDirtyFlags;

    public FilterPanelBindingImpl(Object bindingComponent, View root, Button applyButton, Button resetButton, View divider1, View divider2, View divider3, View divider4, MultiSelectSpinner regionSpinner, Button clearButton, Button cancelButton, MultiSelectSpinner categorySpinner, SwitchMaterial enabledSwitch, Button saveButton, Button closeButton, MultiSelectSpinner typeSpinner, MultiSelectSpinner sortSpinner, Button startButton, Button endButton, Button helpButton) {
        super(bindingComponent, root, applyButton, resetButton, divider1, divider2, divider3, divider4, regionSpinner, clearButton, cancelButton, categorySpinner, enabledSwitch, saveButton, closeButton, typeSpinner, sortSpinner, startButton, endButton, helpButton);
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
        // requestRebind schedules executeBindings rather than running it at once, so the flag
        // stays set until that pass.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base binding no field change needs a rebind; with no
        // observable fields registered, none can arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the mask is the whole rebind here; the views keep whatever state code
            // outside the binding gave them.
            mDirtyFlags = 0;
        }
    }
}
