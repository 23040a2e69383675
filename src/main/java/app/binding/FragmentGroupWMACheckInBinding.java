/*
 * Specialises SpinnerListBinding for fragment_group_w_m_a_check_in. The constructor hands the
 * title, two buttons, list and spinner up to the base, and this class adds only the id map and the
 * dirty-flag cycle. invalidateAll() sets the flag to 0x1 and requests a rebind, executeBindings()
 * sets it back to 0, and onFieldChange() reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_group_w_m_a_check_in, built by DataBinderMapperImpl: SpinnerListBinding with no bound variables.
 */
public final class FragmentGroupWMACheckInBinding extends SpinnerListBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.spinner, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.first_button, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.list_view, 6);
        sViewsWithIds.put(R.id.second_button, 7);
    }

    public long mDirtyFlags;

    public FragmentGroupWMACheckInBinding(Object bindingComponent, View root, TextView titleText, Button firstButton, Button secondButton, RecyclerView listView, Spinner spinner) {
        // The views go up in the base's parameter order, which is not the slot order of
        // sViewsWithIds: the spinner is slot 2 but is passed last.
        super(bindingComponent, root, titleText, firstButton, secondButton, listView, spinner);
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
