/*
 * Holds the harvest confirmation dialog's image, list and two buttons in a data binding that has
 * no variables. mDirtyFlags is the only state. invalidateAll() raises it to 0x1 under the object's
 * lock and then requests a rebind, executeBindings() drops it to 0 without writing to any view,
 * and hasPendingBindings() reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_harvest_confirmation_page_dialog, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentHarvestConfirmationPageDialogBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.recyclerView3, 3);
        sViewsWithIds.put(R.id.button4, 4);
        sViewsWithIds.put(R.id.button5, 5);
    }
    @NonNull
    public final Button button5;
    @NonNull
    public final RecyclerView recyclerView3;
    @NonNull
    public final Button button4;
    @NonNull
    public final ImageView imageView2;

    public long mDirtyFlags;

    /**
     * The parameters run from slot 5 down to slot 2, the reverse of sViewsWithIds. button4 and
     * button5 share a type, so passing them in swapped order would still compile.
     */
    public FragmentHarvestConfirmationPageDialogBinding(Object bindingComponent, View root, Button button5, RecyclerView recyclerView3, Button button4, ImageView imageView2) {
        super(bindingComponent, root, 0);
        this.button5 = button5;
        this.recyclerView3 = recyclerView3;
        this.button4 = button4;
        this.imageView2 = imageView2;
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
