/*
 * Exposes fragment_exempt_report's customer lookup view and button as typed fields in a data
 * binding with nothing to bind. The dirty flag goes to 0x1 on invalidateAll(), which also asks for
 * a rebind, and back to 0 on executeBindings(), which sets no view values.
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
 * Binding of fragment_exempt_report, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentExemptReportBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customerLookupView1, 1);
        sViewsWithIds.put(R.id.button2, 2);
    }
    @NonNull
    public final Button button2;
    @NonNull
    public final CustomerLookupView customerLookupView1;

    public long mDirtyFlags;

    /**
     * Takes the root first and the binding component last, while the superclass wants the
     * component first. The 0 means no observable fields are tracked, which fits onFieldChange
     * returning false.
     */
    public FragmentExemptReportBinding(View root, Button button2, CustomerLookupView customerLookupView1, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.button2 = button2;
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
