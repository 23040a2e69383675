/*
 * Finds six id-tagged views of the PDF viewer screen in one mapBindings pass over the root and
 * keeps them as typed fields: back button, page pager, progress bar, download view, page slider
 * and page selection label. Slot 0, the root, must be a ConstraintLayout. After construction the
 * binding is stored on the root and marked dirty. executeBindings only clears the mask and sets
 * nothing on the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.slider.Slider;

import com.talderix.gooutdoors.R;

/**
 * Binding of pdf_view_fragment, built by DataBinderMapperImpl from the view alone: the back button, the page pager, the progress bar and the download view.
 */
public final class PdfViewFragmentBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the constructor casts; for example R.id.pdf_slider goes to slot 5 and
        // is cast to Slider, and R.id.pdf_page_selection to slot 6 as a TextView.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.pdf_view_pager, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.download_view, 4);
        sViewsWithIds.put(R.id.pdf_slider, 5);
        sViewsWithIds.put(R.id.pdf_page_selection, 6);
    }
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ViewPager2 pdfViewPager;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View downloadView;
    @NonNull
    public final Slider pdfSlider;
    @NonNull
    public final TextView pdfPageSelection;

    public long mDirtyFlags;

    public PdfViewFragmentBinding(View root) {
        // Seven slots: the root at 0 plus the six ids above, with no includes.
        this(root, ViewDataBinding.mapBindings(root, 7, null, sViewsWithIds));
    }

    private PdfViewFragmentBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.backButton = (ImageButton) bindings[1];
        this.pdfViewPager = (ViewPager2) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        // Kept as a plain View, so any view type under that id passes the cast.
        this.downloadView = (View) bindings[4];
        this.pdfSlider = (Slider) bindings[5];
        this.pdfPageSelection = (TextView) bindings[6];
        // The root slot is next cast to ConstraintLayout and its plain tag cleared, so a different
        // root type would throw ClassCastException; this -1 is replaced by invalidateAll's 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates pdf_view_fragment and binds it. */
    @NonNull
    public static PdfViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil builds the binding through the binder mapper and attaches to parent only
        // when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.pdf_view_fragment, parent, attachToParent);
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
