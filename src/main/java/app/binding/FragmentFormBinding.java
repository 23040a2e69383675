/*
 * Holds fragment_form's constraint layout, form list and progress bar, plus a slot for the form's
 * view model. The view model sits in a plain public field that none of this class's binding
 * methods read. invalidateAll() raises a single dirty bit and requests a rebind, and
 * executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

import ui.form.FormViewModel;

/**
 * Binding of fragment_form, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentFormBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView1, 1);
        sViewsWithIds.put(R.id.progressBar2, 2);
    }
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final ConstraintLayout constraintLayout0;
    @NonNull
    public final ProgressBar progressBar2;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public FormViewModel vm;

    public long mDirtyFlags;

    /**
     * The constraint layout is passed as a separate argument beside root. The count 0 tells the
     * superclass that no observable fields are tracked.
     */
    public FragmentFormBinding(Object bindingComponent, View root, RecyclerView recyclerView1, ConstraintLayout constraintLayout0, ProgressBar progressBar2) {
        super(bindingComponent, root, 0);
        this.recyclerView1 = recyclerView1;
        this.constraintLayout0 = constraintLayout0;
        this.progressBar2 = progressBar2;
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

    /**
     * Only resets the flag; vm is not read here, so its values reach no view through this method.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
