/*
 * Exposes the bird trail location list page's two buttons and recycler view as typed fields in a
 * data binding that has no variables and observes no fields, so its binding cycle only toggles a
 * dirty flag. invalidateAll() sets the flag and asks for a rebind. executeBindings() clears it
 * without touching any view, and hasPendingBindings() reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_bird_trail_location_list_page, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentBirdTrailLocationListPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.linearLayout3, 3);
        sViewsWithIds.put(R.id.button4, 4);
        sViewsWithIds.put(R.id.button5, 5);
        sViewsWithIds.put(R.id.recyclerView6, 6);
    }
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final RecyclerView recyclerView6;

    /**
     * Dirty bits meaning a rebind is pending: 0x1 after invalidateAll, 0 after executeBindings.
     * The field is read and written under this object's lock.
     */
    public long mDirtyFlags;

    /**
     * The root comes first here and the binding component last, while the superclass takes the
     * component first. The 0 passed up is the observed-field count, which matches onFieldChange
     * returning false for every call.
     */
    public FragmentBirdTrailLocationListPageBinding(View root, Button button4, Button button5, RecyclerView recyclerView6, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.button4 = button4;
        this.button5 = button5;
        this.recyclerView6 = recyclerView6;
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
