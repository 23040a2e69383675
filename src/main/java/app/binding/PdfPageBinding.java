/*
 * Holds the zoomable SubsamplingScaleImageView of one PDF page. inflate goes through
 * DataBindingUtil, which obtains the binding instance by way of the binder mapper instead of
 * calling a constructor here directly. The dirty mask, guarded by the instance lock, is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Binding of pdf_page, built by DataBinderMapperImpl. No bound variables.
 */
public final class PdfPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Empty id table: the image view is passed to the constructor instead.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    public final SubsamplingScaleImageView imageView;

    public long mDirtyFlags;

    public PdfPageBinding(Object bindingComponent, View root, SubsamplingScaleImageView imageView) {
        super(bindingComponent, root, 0);
        // No root tag and no initial rebind, so mDirtyFlags starts at 0.
        this.imageView = imageView;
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

    /** Inflates pdf_page and binds it. */
    @NonNull
    public static PdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so the result is cast to PdfPageBinding at this
        // return; a different binding type for pdf_page would throw ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.pdf_page, root, attachToRoot);
    }
}
