/*
 * Keeps the progress bar, image and text view of the sync bar layout as fields for code that
 * drives them directly. The binding cycle is one dirty flag: invalidateAll raises it and requests
 * a rebind, executeBindings lowers it, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of sync_bar_view_layout, built by DataBinderMapperImpl. No bound variables.
 */
public final class SyncBarViewLayoutBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar1, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
    }
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final ProgressBar progressBar1;

    public long mDirtyFlags;

    public SyncBarViewLayoutBinding(Object bindingComponent, View root, ImageView imageView2, TextView textView3, ProgressBar progressBar1) {
        super(bindingComponent, root, 0);
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.progressBar1 = progressBar1;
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
            // The flag is raised before the rebind is requested, so hasPendingBindings already
            // answers true while that rebind is waiting.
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
            // Clearing the flag is the whole of a rebind here; hasPendingBindings then answers
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
