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

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel;

/**
 * Binding of item_hunting_regulation_view, built by DataBinderMapperImpl. No bound variables.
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
