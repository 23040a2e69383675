/*
 * Binds the title of a history page from its view model. invalidateAll marks the binding dirty,
 * and executeBindings then picks the title text, logs a matching event through
 * AppUtils.logAnalyticsEvent and writes the text. The dirty mask is read and zeroed under the
 * object lock, so the check and the reset happen as one step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.JalroRenPageViewModel;
import com.talderix.gooutdoors.utilities.AppUtils;

public final class JalroRenBindingImpl extends JalroRenBinding {

    /**
     * Maps two layout view ids to binding slot indices 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit mask of pending changes: invalidateAll sets it to 2 and executeBindings resets it to 0.
     */
    public long                mDirtyFlags;

    static {
        SparseIntArray viewIndexes1 = new SparseIntArray();
        sViewsWithIds = viewIndexes1;
        viewIndexes1.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
    }

    public JalroRenBindingImpl(Object bindingComponent, View root, Spinner spinner, TextView titleView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, spinner, titleView, recyclerView, refreshLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        String titleText;
        JalroRenPageViewModel model;
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once, so both branches below see the same object; with the flags
        // at 2, the test 2 & 3 gives 2 and the title is recomputed.
        model = this.viewModel;
        titleText = null;
        // Logs the history view and picks the title for the report type.
        if ((dirtyFlagsLocal & 3) != 0 && model != null) {
            // Every rebind that reaches this point logs one event, so repeated invalidateAll calls
            // log the event repeatedly.
            if (model.isFeralSwine()) {
                AppUtils analytics = AppUtils.INSTANCE;
                analytics.logAnalyticsEvent("harvest_feral_history");
                titleText = "Feral Swine Transport History";
            } else {
                AppUtils analytics = AppUtils.INSTANCE;
                analytics.logAnalyticsEvent("harvest_history_tapped");
                titleText = "Harvest History";
            }
        }
        // Runs even when the model is null; titleText is then still null and the title is set to
        // null.
        if ((dirtyFlagsLocal & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
}
