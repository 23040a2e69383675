/*
 * Binds the name of one regulation to its row; the text is the entry at position in the view
 * model's regulation document list. The constructor maps four views, hands the image and the text
 * to the superclass, clears their tags and requests a rebind. executeBindings then reads and
 * clears the dirty flags under the lock and writes the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel;

import java.util.List;

public final class RegulationBindingImpl extends RegulationBinding {

    /**
     * Maps the container id to slot 2 and the image id to slot 3 of the array filled by
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    public long                mDirtyFlags;

    static {
        SparseIntArray viewIndexes1 = new SparseIntArray();
        sViewsWithIds = viewIndexes1;
        viewIndexes1.put(R.id.regulations_container, 2);
        sViewsWithIds.put(R.id.regulation_image, 3);
    }

    public RegulationBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, null, sViewsWithIds));
    }

    private RegulationBindingImpl(View view, Object[] objArrH) {
        // Slot 3 becomes the image and slot 1 the name text; slot 0 is the CardView root.
        super(null, view,
                (ImageView) objArrH[3],
                (TextView) objArrH[1]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArrH[2];
        ((CardView) objArrH[0]).setTag(null);
        this.regulationNameView.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        Integer pos;
        String regulation;
        RegulationViewModel viewModel;
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        pos = this.position;
        viewModel = this.viewModel;
        regulation = null;
        if ((dirtyFlagsLocal & 7) != 0) {
            // A null position unboxes to 0; the lookup below needs a non-null list that holds this
            // index and contains String entries.
            int position = ViewDataBinding.safeUnbox(pos);
            if (viewModel != null) {
                regulation = (String) ((List) viewModel.getRegulationDocument().getValue()).get(position);
            }
        }
        if ((dirtyFlagsLocal & 7) != 0) {
            // With no view model, the text is set to null.
            TextViewBindingAdapter.setText(this.regulationNameView, regulation);
        }
    }
}
