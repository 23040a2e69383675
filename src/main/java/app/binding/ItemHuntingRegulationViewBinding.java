package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of item_hunting_regulation_view, built by DataBinderMapperImpl. No bound variables.
 */
public final class ItemHuntingRegulationViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.imageView5, 5);
    }
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final CardView cardView0;
    @NonNull
    public final TextView textView1;

    public long mDirtyFlags;

    public ItemHuntingRegulationViewBinding(Object bindingComponent, View root, TextView textView2, ImageView imageView3, ImageView imageView5, ImageView imageView4, CardView cardView0, TextView textView1) {
        super(bindingComponent, root, 0);
        this.textView2 = textView2;
        this.imageView3 = imageView3;
        this.imageView5 = imageView5;
        this.imageView4 = imageView4;
        this.cardView0 = cardView0;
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
