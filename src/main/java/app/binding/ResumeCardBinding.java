/*
 * Binds one card in a list to its view model by position. The detail text shows the model's label
 * for that position. The resume label appears only when the model has an item there, and its text
 * and colour come from resume settings in the model's config. The constructor only stores the
 * three views, so the flags start at 0 and nothing is bound until invalidateAll sets bit 0x4.
 * executeBindings computes values under mask 0x7 but writes the resume label's text and colour
 * only under 0x6.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GoOutdoorsGameCheckSettings;
import com.talderix.gooutdoors.models.ResumeSettings;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ResumeCardBinding extends ViewDataBinding {
    public static final int NONE;
    public final CardView card;
    public final TextView resumeDetail;
    public final TextView resumeLabel;
    public Integer position;
    public HarvestFilterViewModel viewModel;
    public long mDirtyFlags;

    static {
        NONE = 0;
    }

    public ResumeCardBinding(final Object o, final View view, final CardView card, final TextView resumeLabel, final TextView resumeDetail) {
        super(o, view, 0);
        this.card = card;
        this.resumeLabel = resumeLabel;
        this.resumeDetail = resumeDetail;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 passes both the 0x7 and the 0x6 checks, so a full invalidate refreshes every
            // view on the card.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set during this pass are
            // kept for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Integer position = this.position;
        final HarvestFilterViewModel viewModel = this.viewModel;
        String s = null;
        int resumeLabelTextColor = 0;
        String label;
        int setVisibility2;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // A null position unboxes to 0, so the card then shows position 0's label and item
            // state.
            final int l = ViewDataBinding.safeUnbox(position);
            int n;
            if (viewModel != null) {
                label = viewModel.getLabel(l);
                // n is 1 when getItem returns non-null for this position. A null view model leaves
                // the label null and n at 0, which hides the resume label.
                if (viewModel.getItem(l) != null) {
                    n = 1;
                } else {
                    n = 0;
                }
            } else {
                label = null;
                n = 0;
            }
            if ((mDirtyFlags & 0x7L) != 0x0L) {
                long n2;
                if (n != 0) {
                    n2 = 16L;
                } else {
                    n2 = 8L;
                }
                mDirtyFlags |= n2;
            }
            // The resume label is only shown for positions that have an item
            setVisibility2 = n != 0 ? 0 : 8;
            // The settings chain is read only under 0x6. With bit 0x1 alone, the visibility and
            // the detail text update, but the resume label's text and colour are left as they
            // were, because the write below also checks 0x6.
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                Config config = null;
                if (viewModel != null) {
                    config = viewModel.getConfig();
                }
                GoOutdoorsGameCheckSettings goOutdoorsGameCheckSettings = null;
                if (config != null) {
                    goOutdoorsGameCheckSettings = config.getGoOutdoorsGameCheckSettings();
                }
                ResumeSettings resumeSettings = null;
                if (goOutdoorsGameCheckSettings != null) {
                    resumeSettings = goOutdoorsGameCheckSettings.getResumeSettings();
                }
                // Any null link leaves the text null and the colour 0, and 0 as an ARGB int is
                // fully transparent text.
                if (resumeSettings != null) {
                    s = resumeSettings.getResumeLabel();
                    resumeLabelTextColor = resumeSettings.getLabelColor();
                }
            }
        } else {
            // These values only satisfy definite assignment. With no bit of 0x7 set, neither write
            // block below runs.
            label = null;
            setVisibility2 = 0;
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.resumeLabel, s);
            this.resumeLabel.setTextColor(resumeLabelTextColor);
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            this.resumeLabel.setVisibility(setVisibility2);
            TextViewBindingAdapter.setText(this.resumeDetail, label);
        }
    }
}
