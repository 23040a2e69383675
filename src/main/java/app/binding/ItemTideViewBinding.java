/*
 * Fills one tide-table row from the view model's tide data. setViewModel and setPosition store
 * their value, set bit 2 or bit 4 and request a pass; invalidateAll resets the word to 1.
 * executeBindings clears the word and, without checking which bits were set, reads the prediction
 * at the current position and writes its time, High or Low, and its height.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.models.TideDataResponse;
import com.talderix.gooutdoors.models.TidePrediction;
import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel;

import java.util.List;

/**
 * Binding of item_tide_view, built by DataBinderMapperImpl from the view alone: the row of the
 * prediction at position of the view model's tide data, its time, High or Low and height.
 */
public final class ItemTideViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView heightText;

    @Nullable
    private TidesPageViewModel mViewModel;

    @Nullable
    private Integer mPosition;

    public long mDirtyFlags;

    public ItemTideViewBinding(View root) {
        // Four slots with no id table: the root goes in slot 0 and the three text views, found by
        // their binding tags, go in slots 1 to 3.
        this(root, ViewDataBinding.mapBindings(root, 4, null, null));
    }

    private ItemTideViewBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.timeText = (TextView) bindings[1];
        this.typeText = (TextView) bindings[2];
        this.heightText = (TextView) bindings[3];
        // Clears the tags mapBindings used to find these views, leaving them free for other use.
        this.timeText.setTag(null);
        this.typeText.setTag(null);
        this.heightText.setTag(null);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public TidesPageViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable TidesPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            // Replaces any bits set by the setters; since executeBindings ignores which bits are
            // set, any non-zero value forces a full rebind.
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
        TidePrediction prediction = null;
        TidesPageViewModel vm = mViewModel;
        // A null position unboxes to 0, so an unset position shows the first prediction.
        int index = ViewDataBinding.safeUnbox(mPosition);
        if (vm != null) {
            TideDataResponse data = vm.getTideData().getValue();
            List<TidePrediction> predictions = data != null ? data.getPredictions() : null;
            if (predictions != null && index >= 0 && index < predictions.size()) {
                prediction = predictions.get(index);
            }
        }
        // Time and height are shown as the prediction returns them, with no formatting.
        timeText.setText(prediction != null ? prediction.getT() : null);
        // Only the type H gives High; any other type, null included, gives Low, and a missing
        // prediction clears the text.
        typeText.setText(prediction == null ? null : "H".equals(prediction.getType()) ? "High" : "Low");
        heightText.setText(prediction != null ? prediction.getV() : null);
    }

    /** Inflates item_tide_view and binds it. */
    @NonNull
    public static ItemTideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_tide_view, root, attachToRoot);
    }
}
