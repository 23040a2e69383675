/*
 * Keeps three table rows and three text views of vessel_recycler_item, whose slots alternate: rows
 * at 1, 3 and 5, texts at 2, 4 and 6. No variables are bound, so the binding cycle only sets,
 * reads and clears a single dirty flag, and whatever the rows show is set by the code holding the
 * fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of vessel_recycler_item, built by DataBinderMapperImpl. No bound variables.
 */
public final class VesselRecyclerItemBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tableRow1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.tableRow3, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.tableRow5, 5);
        sViewsWithIds.put(R.id.textView6, 6);
    }
    @NonNull
    public final TableRow tableRow5;
    @NonNull
    public final TableRow tableRow3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TableRow tableRow1;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView2;

    public long mDirtyFlags;

    /**
     * The parameters follow neither the slot order nor any pairing: tableRow5 comes first and
     * textView2 last. Because the three TableRows, and likewise the three TextViews, are
     * interchangeable to the compiler, each caller must pass every view to the parameter of the
     * same name.
     */
    public VesselRecyclerItemBinding(Object bindingComponent, View root, TableRow tableRow5, TableRow tableRow3, TextView textView4, TableRow tableRow1, TextView textView6, TextView textView2) {
        super(bindingComponent, root, 0);
        this.tableRow5 = tableRow5;
        this.tableRow3 = tableRow3;
        this.textView4 = textView4;
        this.tableRow1 = tableRow1;
        this.textView6 = textView6;
        this.textView2 = textView2;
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
            // The lock makes this write visible to hasPendingBindings and executeBindings when
            // those run on another thread.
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
