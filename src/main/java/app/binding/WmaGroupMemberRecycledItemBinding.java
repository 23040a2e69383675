package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of wma_group_member_recycled_item, built by DataBinderMapperImpl. No bound variables.
 */
public final class WmaGroupMemberRecycledItemBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.button3, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.textView6, 6);
    }
    @NonNull
    public final Button button3;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextView textView6;

    public long mDirtyFlags;

    public WmaGroupMemberRecycledItemBinding(Object bindingComponent, View root, Button button3, TextView textView2, TextView textView5, TextView textView1, ImageView imageView4, TextView textView6) {
        super(bindingComponent, root, 0);
        this.button3 = button3;
        this.textView2 = textView2;
        this.textView5 = textView5;
        this.textView1 = textView1;
        this.imageView4 = imageView4;
        this.textView6 = textView6;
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
