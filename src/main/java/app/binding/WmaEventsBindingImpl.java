/*
 * Binds the events list page: it finds the page's views with mapBindings, passes six of them to
 * WmaListBinding and keeps one more text view of its own. On each rebind it reads the
 * maximum-events-reached text from the config's events settings and shows it in that view.
 * invalidateAll sets bit 4, and executeBindings acts when any bit in 0x6 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.widget.Button;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.WMAEventsSettings;

public final class WmaEventsBindingImpl extends WmaListBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428681, 2);
        sViewsWithIds.put(2131427373, 3);
        sViewsWithIds.put(2131427377, 4);
        sViewsWithIds.put(2131427336, 5);
        sViewsWithIds.put(2131427376, 6);
        sViewsWithIds.put(2131428299, 7);
    }
    @NonNull
    public final TextView mboundView1;

    public long mDirtyFlags = -1;

    public WmaEventsBindingImpl(View root) {
        // Eight slots: slot 0 is the swipe refresh root, slot 1 the text view kept here, and slots
        // 2 to 7 come from the id table.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds));
    }

    // Views are looked up once and then handed to the base binding
    private WmaEventsBindingImpl(View root, Object[] bindings) {
        // The casts tie each slot to a base field, such as slot 5 to rootLayout and slot 0 to
        // swipeRefresh, so the id table and these indices must change together.
        super(null, root, ((LinearLayout) bindings[5]), ((Spinner) bindings[3]), ((RecyclerView) bindings[6]), ((TextView) bindings[4]), ((Button) bindings[7]), ((SwipeRefreshLayout) bindings[0]));
        // Not kept in a field
        TextView labelText = (TextView) bindings[2];
        {
            View viewRoot =  ((TextView) bindings[1]);
            // mboundView1 is the only view this class writes to.
            mboundView1 = (TextView) viewRoot;
            mboundView1.setTag(null);
            // swipeRefresh is the base field set by the super call above, which is why it can be
            // used here.
            swipeRefresh.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen under the lock, so flags raised while the views are written
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fSettingsWmaEventsSettingsMaxEventReachedText = null;
        WMAEventsSettings fSettingsWmaEventsSettings = null;
        // Read once so the pass sees one config; assigning config marks nothing dirty, so
        // invalidateAll is needed after a change.
        Config config = this.config;

        // Reads the text shown once the maximum number of events is reached
        if((dirtyFlags & 0x6L) != 0) {

                if (config != null) {
                    fSettingsWmaEventsSettings = config.getWmaEventsSettings();
                }

                if (fSettingsWmaEventsSettings != null) {
                    fSettingsWmaEventsSettingsMaxEventReachedText = fSettingsWmaEventsSettings.getMaxEventReachedText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // For example the constructor's invalidateAll leaves the mask at 4, and 4 & 6 is 4, so
            // the text is written; a null config or settings writes null.
            TextViewBindingAdapter.setText(this.mboundView1, fSettingsWmaEventsSettingsMaxEventReachedText);
        }
    }
}
