/*
 * Builds a summary binding from an inflated view by collecting its views into four slots, then
 * tracks a single dirty flag. No data is bound, so a rebind only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

public final class SummaryBindingImpl extends SummaryBinding {

    /**
     * Maps three layout ids to slots 1, 2 and 3 of the array filled by mapBindings.
     */
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags;

    static {
        SparseIntArray viewIndexes1 = new SparseIntArray();
        viewIndexes = viewIndexes1;
        viewIndexes1.put(R.id.layout_container, 1);
        viewIndexes.put(R.id.label_textview, 2);
        viewIndexes.put(R.id.detail_textview, 3);
    }

    public SummaryBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, null, viewIndexes));
    }

    private SummaryBindingImpl(View view, Object[] objArrH) {
        // The label, value and detail fields are filled from slots 3, 1 and 2, in that order.
        super(null, view,
                (TextView) objArrH[3],
                (TextView) objArrH[1],
                (TextView) objArrH[2]);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        ((LinearLayout) objArrH[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
