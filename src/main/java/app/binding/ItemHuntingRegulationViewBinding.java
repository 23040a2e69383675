package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.models.Regulation;
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel;

/**
 * Binding of item_hunting_regulation_view, built by DataBinderMapperImpl: the title and date of
 * the handbook at position in the view model's list.
 */
public final class ItemHuntingRegulationViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.download_button, 4);
        sViewsWithIds.put(R.id.open_button, 5);
    }
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView openButton;
    @NonNull
    public final ImageView downloadButton;
    @NonNull
    public final CardView cardView0;
    @NonNull
    public final TextView textView1;
    // Shown in place of the download button while a download runs
    @NonNull
    public final ProgressBar progressBar;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public HuntingRegulationsViewModel viewModel;

    // A plain variable: setting it marks nothing dirty
    @Nullable
    public Integer position;

    public long mDirtyFlags;

    public ItemHuntingRegulationViewBinding(Object bindingComponent, View root, TextView textView2, ImageView coverImage, ImageView openButton, ImageView downloadButton, CardView cardView0, TextView textView1) {
        super(bindingComponent, root, 0);
        this.textView2 = textView2;
        this.coverImage = coverImage;
        this.openButton = openButton;
        this.downloadButton = downloadButton;
        this.cardView0 = cardView0;
        this.textView1 = textView1;
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    // viewModel and position are plain fields that the adapter sets on every bind, so every pass
    // reads them again.
    @Override
    public boolean hasPendingBindings() {
        return true;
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

    /** The handbook's title, and the date part of its last change (none for a downloaded copy). */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        String title = null;
        String modified = null;
        java.util.List<Regulation> list = viewModel != null ? viewModel.getSeasonStart().getValue() : null;
        int index = ViewDataBinding.safeUnbox(position);
        if (list != null && index >= 0 && index < list.size()) {
            title = list.get(index).getTitle();
            modified = kotlin.text.StringsKt.substringBefore(list.get(index).getModifyDate(), 'T', "");
        }
        TextViewBindingAdapter.setText(textView1, title);
        TextViewBindingAdapter.setText(textView2, modified);
    }
}
