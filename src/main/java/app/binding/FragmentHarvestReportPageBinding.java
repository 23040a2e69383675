/*
 * Binds fragment_harvest_report_page from an inflated view. The constructor collects the root and
 * five child views into a slot array, stores the children in typed fields, tags the root with this
 * binding and schedules a first rebind. inflate() reaches the same path through DataBindingUtil.
 * The page state sits in formViewModel, a field this class's binding methods do not read;
 * invalidateAll() and executeBindings() only raise and clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.form.HarvestUiState;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_harvest_report_page, built by DataBinderMapperImpl from the view alone: the harvest form page (back button, page image, customer spinner, submit button, secondary view) and its form state.
 */
public final class FragmentHarvestReportPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.enotch_harvest_report_page_image, 2);
        sViewsWithIds.put(R.id.harvest_form_cid_spinner, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
        sViewsWithIds.put(R.id.secondary_view, 5);
    }
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView enotchHarvestReportPageImage;
    @NonNull
    public final Spinner harvestFormCidSpinner;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final FrameLayout secondaryView;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public HarvestUiState formViewModel;

    public long mDirtyFlags;

    public FragmentHarvestReportPageBinding(View root) {
        // There are 6 slots: the root at 0 and the five ids of sViewsWithIds at 1 to 5. For
        // example, submit_button lands in bindings[4].
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    private FragmentHarvestReportPageBinding(View root, Object[] bindings) {
        super(null, root, 0);
        // Each cast must match the view's type in the layout, or it throws ClassCastException
        // while the page is built.
        this.backButton = (ImageButton) bindings[1];
        this.enotchHarvestReportPageImage = (ImageView) bindings[2];
        this.harvestFormCidSpinner = (Spinner) bindings[3];
        this.submitButton = (Button) bindings[4];
        this.secondaryView = (FrameLayout) bindings[5];
        // The -1 is overwritten with 0x1 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root after the root's own tag is cleared, so a later lookup
        // of the binding from that view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates fragment_harvest_report_page and binds it. */
    @NonNull
    public static FragmentHarvestReportPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_harvest_report_page, parent, attachToParent);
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
