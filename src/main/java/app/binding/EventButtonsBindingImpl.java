/*
 * Passes already-found views straight to the base binding and keeps a dirty mask whose only job is
 * to answer hasPendingBindings; no data is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class EventButtonsBindingImpl extends EventButtonsBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight ids fill slots 1 to 8; the constructor here does not read this table, since its
        // views arrive as arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428601, 1);
        sViewsWithIds.put(2131428598, 2);
        sViewsWithIds.put(2131428602, 3);
        sViewsWithIds.put(2131428599, 4);
        sViewsWithIds.put(2131428600, 5);
        sViewsWithIds.put(2131428596, 6);
        sViewsWithIds.put(2131428597, 7);
        sViewsWithIds.put(2131428595, 8);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll sets it to 2.
     */
    public long mDirtyFlags;

    public EventButtonsBindingImpl(Object bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        // Unlike the root-only constructors in this package, this one neither tags the root nor
        // calls invalidateAll.
        super(bindingComponent, root, firstButton, secondButton, thirdButton, firstText, secondText, thirdText, fourthText, fifthText);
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
            mDirtyFlags = 0x2L;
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
            // Resets the mask so hasPendingBindings turns false; there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
