/*
 * Shows the name of one harvest report form's type in a list row. The adapter assigns viewModel
 * and position directly, and those assignments set no dirty bit. A new row therefore shows only
 * after invalidateAll or some other request starts a pass, and executeBindings then reads the form
 * at position from the reports LiveData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.harvestreport.HarvestReportViewModel;
import com.talderix.gooutdoors.models.FormType;
import com.talderix.gooutdoors.models.GetFormConfigurationResponse;

import com.talderix.gooutdoors.R;

/**
 * Binding of item_harvestform_list, built by DataBinderMapperImpl from the view alone. It shows the name of the
 * view model's report form at the row's position.
 */
public final class ItemHarvestformListBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Places the form-name TextView in slot 1 of the mapped views; slot 0 is the root, which
        // is why mapBindings is asked for 2.
        sViewsWithIds.put(R.id.harvest_form_name, 1);
    }
    @NonNull
    public final TextView harvestFormName;

    // Plain variables: setting them marks nothing dirty
    public HarvestReportViewModel viewModel;

    public Integer position;

    public long mDirtyFlags;

    public ItemHarvestformListBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 2, null, sViewsWithIds));
    }

    private ItemHarvestformListBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.harvestFormName = (TextView) bindings[1];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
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
        // Returns before touching the text when either variable is unset or position is past the
        // end, so the row keeps whatever text it showed before; with 3 reports, position 3 takes
        // this path.
        if (viewModel == null || position == null || position >= viewModel.getReports().getValue().size()) return;
        GetFormConfigurationResponse form = viewModel.getReports().getValue().get(position);
        // A form with no form information, or with no type, clears the text rather than leaving
        // the last value.
        FormType formType = form.getFormInformation() == null ? null : form.getFormInformation().getFormType();
        harvestFormName.setText(formType == null ? null : formType.getName());
    }

    /** Inflates item_harvestform_list and binds it. */
    @NonNull
    public static ItemHarvestformListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_harvestform_list, root, attachToRoot);
    }
}
