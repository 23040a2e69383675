package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_harvest_report_page, built by DataBinderMapperImpl from the view alone. It binds the root only.
 */
public final class FragmentHarvestReportPageBinding extends ViewDataBinding {

    public long mDirtyFlags;

    public FragmentHarvestReportPageBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    private FragmentHarvestReportPageBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
