/*
 * Holds the tide page's views and pushes the view model's date text into textView1. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then clears the
 * flags, registers the date LiveData in observer slot 0 and copies its current value. When that
 * LiveData changes, onFieldChange marks the binding dirty again, so the text follows the data
 * without any call from the page.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel;

/**
 * Binding of fragment_tide_page, built by DataBinderMapperImpl: textView1 shows the view model's
 * date text, observed with the lifecycle owner.
 */
public final class FragmentTidePageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    public final Button backButton;
    @NonNull
    public final ConstraintLayout constraintLayout0;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Read only in executeBindings; setting it through setViewModel is what schedules a rebind.
     */
    private TidesPageViewModel mViewModel;

    /**
     * Bit 0x1 means a full rebind or a changed date LiveData, and 0x2 means a new view model;
     * executeBindings ignores which bit is set and redoes everything.
     */
    public long mDirtyFlags;

    public FragmentTidePageBinding(Object bindingComponent, View root, Button backButton, ConstraintLayout constraintLayout0, TextView textView2, TextView textView1, RecyclerView recyclerView) {
        // The 1 reserves one observed-field slot, the index 0 that updateLiveDataRegistration uses
        // in executeBindings.
        super(bindingComponent, root, 1);
        this.backButton = backButton;
        this.constraintLayout0 = constraintLayout0;
        this.textView2 = textView2;
        this.textView1 = textView1;
        this.recyclerView = recyclerView;
    }

    public TidesPageViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(TidesPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
            // Assigning rather than OR-ing drops a pending 0x2, and that does no harm: any
            // non-zero value makes executeBindings rebind everything. For example, flags of 0x2
            // after setViewModel become 0x1 here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Returning true tells the base class that the change matters, so it schedules a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so a change that arrives during
            // the pass marks the binding dirty again rather than being lost.
            mDirtyFlags = 0;
        }
        TidesPageViewModel vm = mViewModel;
        String date = null;
        if (vm != null) {
            // Registering on every pass keeps slot 0 on whatever LiveData getDateText returns now.
            updateLiveDataRegistration(0, vm.getDateText());
            date = vm.getDateText().getValue();
        }
        // With no view model, date stays null and the text view is cleared.
        textView1.setText(date);
    }
}
