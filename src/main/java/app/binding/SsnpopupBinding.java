/*
 * Keeps the views of the ssnpopup layout (an edit field, two images, a label and a button) for
 * code that drives them directly. Nothing is bound from data, so its binding cycle only tracks one
 * dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of ssnpopup, built by DataBinderMapperImpl. No bound variables.
 */
public final class SsnpopupBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each layout id is keyed to its slot number; for example R.id.button7 sits at slot 7 and
        // R.id.editText4 at slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.editText4, 4);
        sViewsWithIds.put(R.id.imageView5, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
        sViewsWithIds.put(R.id.button7, 7);
    }
    @NonNull
    public final EditText editText4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final Button button7;

    /**
     * Bit 0x1 means the whole layout needs rebinding and zero means nothing is pending; it is read
     * and written only while holding the lock on this binding.
     */
    public long mDirtyFlags;

    public SsnpopupBinding(Object bindingComponent, View root, EditText editText4, ImageView imageView5, ImageView imageView6, TextView textView2, Button button7) {
        // Zero local fields means no observable object is registered, which is why onFieldChange
        // can answer false.
        super(bindingComponent, root, 0);
        this.editText4 = editText4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.textView2 = textView2;
        this.button7 = button7;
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
