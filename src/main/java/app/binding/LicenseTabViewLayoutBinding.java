/*
 * Holds eight views of the licence tab layout, passed in ready-made to the constructor instead of
 * found by mapBindings. It also keeps a dirty mask guarded by the instance lock: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of license_tab_view_layout, built by DataBinderMapperImpl. No bound variables.
 */
public final class LicenseTabViewLayoutBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // The id table stays empty, so no view here is located through it.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final LinearLayout linearLayout0;

    public long mDirtyFlags;

    /**
     * This constructor neither tags the root nor calls invalidateAll, so mDirtyFlags starts at 0
     * and hasPendingBindings returns false until invalidateAll runs.
     */
    public LicenseTabViewLayoutBinding(Object bindingComponent, View root, TextView textView7, TextView textView3, TextView textView1, TextView textView2, TextView textView4, TextView textView6, TextView textView5, LinearLayout linearLayout0) {
        super(bindingComponent, root, 0);
        this.textView7 = textView7;
        this.textView3 = textView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.textView5 = textView5;
        this.linearLayout0 = linearLayout0;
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
        // Returns false because no observable field is tracked for this layout.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
