package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of date_layout, built by DataBinderMapperImpl. No bound variables.
 */
public final class DateLayoutBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout1, 1);
        sViewsWithIds.put(R.id.editText2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.editText4, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.editText6, 6);
        sViewsWithIds.put(R.id.imageButton7, 7);
        sViewsWithIds.put(R.id.textView8, 8);
    }
    @NonNull
    public final ImageButton imageButton7;
    @NonNull
    public final EditText editText4;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final EditText editText6;

    public long mDirtyFlags;

    public DateLayoutBinding(Object bindingComponent, View root, ImageButton imageButton7, EditText editText4, EditText editText2, TextView textView8, EditText editText6) {
        super(bindingComponent, root, 0);
        this.imageButton7 = imageButton7;
        this.editText4 = editText4;
        this.editText2 = editText2;
        this.textView8 = textView8;
        this.editText6 = editText6;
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
