/*
 * Declares the views and variables of a harvest tag row for a subclass to bind. The subclass finds
 * the sixteen views and passes them to the constructor. tagIndex and viewModel are plain public
 * fields written by whoever binds the row and read when that subclass evaluates its bindings.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel;

/**
 * Binding of item_enotch_tag_view, one harvest tag row: its views and its variables (the page's
 * view model and the tag's index in it). TagItemBinding is its implementation.
 */
public abstract class ItemEnotchTagViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView outOfSeasonView;
    @NonNull
    public final TextView seasonReachedView;
    @NonNull
    public final TextView seasonNumbersView;
    @NonNull
    public final TextView stackNoAvailableView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView suspendedView;
    @NonNull
    public final ImageView notchedCountView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView expireDateView;
    @NonNull
    public final TextView huntView;
    @NonNull
    public final TextView licenseDescriptionView;
    @NonNull
    public final TextView seasonStatusView;
    @NonNull
    public final TextView startDateView;
    @NonNull
    public final TextView tagDisplayNumberView;
    @NonNull
    public final TextView tagNumberView;
    @NonNull
    public final ImageView tagImageView;

    /**
     * This is boxed, so it can be null while unset. The subclass must handle null before using it
     * as an index.
     */
    public Integer tagIndex;

    /**
     * The page-level model shared by every row. Each row picks its own tag from it through
     * tagIndex.
     */
    public ENotchPageViewModel viewModel;

    /**
     * The parameters are assigned to fields in this same order. Because most of them are
     * TextViews, swapping two of them still compiles but shows text in the wrong view.
     */
    protected ItemEnotchTagViewBinding(Object bindingComponent, View root, TextView outOfSeasonView, TextView seasonReachedView,
            TextView seasonNumbersView, TextView stackNoAvailableView, TextView labelView, TextView suspendedView, ImageView notchedCountView,
            ConstraintLayout container, TextView expireDateView, TextView huntView, TextView licenseDescriptionView, TextView seasonStatusView,
            TextView startDateView, TextView tagDisplayNumberView, TextView tagNumberView, ImageView tagImageView) {
        // The local field count of 1 gives the subclass one slot for an observable it can
        // register.
        super(bindingComponent, root, 1);
        this.outOfSeasonView = outOfSeasonView;
        this.seasonReachedView = seasonReachedView;
        this.seasonNumbersView = seasonNumbersView;
        this.stackNoAvailableView = stackNoAvailableView;
        this.labelView = labelView;
        this.suspendedView = suspendedView;
        this.notchedCountView = notchedCountView;
        this.container = container;
        this.expireDateView = expireDateView;
        this.huntView = huntView;
        this.licenseDescriptionView = licenseDescriptionView;
        this.seasonStatusView = seasonStatusView;
        this.startDateView = startDateView;
        this.tagDisplayNumberView = tagDisplayNumberView;
        this.tagNumberView = tagNumberView;
        this.tagImageView = tagImageView;
    }
}
