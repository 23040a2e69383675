/*
 * Finds the two-row checkbox layout's views in an inflated root and hands them to the base
 * binding; it binds no data, so a rebind only clears the dirty flags. The public constructor runs
 * mapBindings, which fills an eight-slot array by view id through sViewsWithIds, and the private
 * constructor casts each slot to its field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxListBindingImpl extends CheckBoxListBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428651, 1);
        sViewsWithIds.put(2131428063, 2);
        sViewsWithIds.put(2131428062, 3);
        sViewsWithIds.put(2131428575, 4);
        sViewsWithIds.put(2131428061, 5);
        sViewsWithIds.put(2131428060, 6);
        sViewsWithIds.put(2131428574, 7);
    }

    public long mDirtyFlags = -1;
    public CheckBoxListBindingImpl(View root) {
        // mapBindings walks the view tree under root; slot 0 holds the root, and slots 1 to 7 get
        // the views whose ids sViewsWithIds maps to them.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds));
    }

    // Views are looked up once and then handed to the base binding
    private CheckBoxListBindingImpl(View root, Object[] bindings) {
        // Slot order differs from field order: slot 6 becomes firstCheckBox and slot 1 the
        // separator, for example, so sViewsWithIds and these indices must change together.
        super(null, root, ((MaterialCheckBox) bindings[6]), ((LinearLayout) bindings[5]), ((MaterialCheckBox) bindings[3]), ((LinearLayout) bindings[2]), ((TextView) bindings[4]), ((TextView) bindings[7]), ((View) bindings[1]));
        {
            LinearLayout viewRoot =  ((LinearLayout) bindings[0]);
            viewRoot.setTag(null);
        }
        setRootTag(root);
        // Sets the mask to 1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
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
            this.mDirtyFlags = 0x1L;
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
            // No values are bound; clearing the mask is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
