/*
 * Wraps one row of the harvest confirmation list. The constructor maps the row's question label,
 * answer text, document image and map view out of the inflated layout, tags the root with this
 * binding and schedules a first pass. The viewModel and position fields are set by whoever holds
 * the row, but executeBindings reads neither and only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel;

/**
 * Binding of harvest_confirmation_page_recycler_view_layout, built by DataBinderMapperImpl from the view alone: one answered question of the harvest confirmation (label, answer, document image or map).
 */
public final class HarvestConfirmationPageRecyclerViewLayoutBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_label, 1);
        sViewsWithIds.put(R.id.answer_text, 2);
        sViewsWithIds.put(R.id.document_image, 3);
        sViewsWithIds.put(R.id.map_view, 4);
    }
    @NonNull
    public final TextView questionLabel;
    @NonNull
    public final TextView answerText;
    @NonNull
    public final ImageView documentImage;
    @NonNull
    public final MapView mapView;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public HarvestConfirmationDialogViewModel viewModel;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public Integer position;

    public long mDirtyFlags;

    public HarvestConfirmationPageRecyclerViewLayoutBinding(View root) {
        // Five slots: index 0 is the root, and 1 to 4 are the views listed in sViewsWithIds. A
        // view that is absent from the layout leaves its slot null.
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
    }

    private HarvestConfirmationPageRecyclerViewLayoutBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.questionLabel = (TextView) bindings[1];
        this.answerText = (TextView) bindings[2];
        this.documentImage = (ImageView) bindings[3];
        this.mapView = (MapView) bindings[4];
        // All bits are set, so the binding reports pending work from the start; invalidateAll
        // below narrows this to 0x1. The root cast that follows requires the layout's root to be a
        // LinearLayout.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, which DataBindingUtil.getBinding reads back. It
        // comes after setTag(null), so the cleared tag is replaced rather than kept.
        setRootTag(root);
        // Requests the first rebind, which only resets the flags.
        invalidateAll();
    }

    /** Inflates harvest_confirmation_page_recycler_view_layout and binds it. */
    @NonNull
    public static HarvestConfirmationPageRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Goes through the mapper, which builds the binding with the one-argument constructor;
        // attachToParent is passed straight to the inflater.
        return DataBindingUtil.inflate(inflater, R.layout.harvest_confirmation_page_recycler_view_layout, parent, attachToParent);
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
