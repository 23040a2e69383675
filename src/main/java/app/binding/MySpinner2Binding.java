/*
 * Holds the root ConstraintLayout and one TextView of a spinner layout, both handed in by the
 * caller. A dirty mask under the instance lock is set by invalidateAll and cleared by
 * executeBindings, which updates neither view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of my_spinner2, built by DataBinderMapperImpl. No bound variables.
 */
public final class MySpinner2Binding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.textView1 to slot 1, since slot 0 of a mapBindings array is reserved for the
        // root.
        sViewsWithIds.put(R.id.textView1, 1);
    }
    @NonNull
    public final ConstraintLayout constraintLayout0;
    @NonNull
    public final TextView textView1;

    public long mDirtyFlags;

    /**
     * No root tag is set and no rebind is requested here, so mDirtyFlags begins at 0 and stays
     * there until invalidateAll runs.
     */
    public MySpinner2Binding(Object bindingComponent, View root, ConstraintLayout constraintLayout0, TextView textView1) {
        super(bindingComponent, root, 0);
        this.constraintLayout0 = constraintLayout0;
        this.textView1 = textView1;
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
        // No observable fields exist, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
