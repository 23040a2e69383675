/*
 * Fills the update page's subtitle from the config's forced-update title, reached through a chain
 * of nested settings objects. invalidateAll sets bit 2 and schedules a rebind; executeBindings
 * takes and clears the mask under the lock, then writes the title if any bit in 0x3 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GeneralSetting;
import com.talderix.gooutdoors.models.UpdateLabels;
import com.talderix.gooutdoors.models.Updates;

public final class ForcedUpdateBindingImpl extends ForcedUpdateBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428591, 2);
        sViewsWithIds.put(2131428592, 3);
        sViewsWithIds.put(2131428594, 4);
        sViewsWithIds.put(2131428589, 5);
        sViewsWithIds.put(2131428590, 6);
    }

    /**
     * Zero after construction; nothing is written to the views until invalidateAll raises it.
     */
    public long mDirtyFlags;

    public ForcedUpdateBindingImpl(Object bindingComponent, View root, Button actionButton, TextView messageText, TextView subtitleText, Button secondButton) {
        super(bindingComponent, root, actionButton, messageText, subtitleText, secondButton);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared inside the lock, so a flag set by another thread
            // while the views below are written leads to a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fTitle = null;
        Updates fUpdates = null;
        // Read once into a local so the whole pass uses one config even if the field is reassigned
        // meanwhile.
        Config config = this.config;
        UpdateLabels fUpdatesLabels = null;
        GeneralSetting fGeneralSetting = null;

        // Reads the forced-update title from the config's update labels
        if((dirtyFlags & 0x3L) != 0) {

                // Each step of config, general settings, updates and labels is null-checked; a
                // null anywhere leaves fTitle null.
                if (config != null) {
                    fGeneralSetting = config.getGeneralSettings();
                }

                if (fGeneralSetting != null) {
                    fUpdates = fGeneralSetting.getUpdates();
                }

                if (fUpdates != null) {
                    fUpdatesLabels = fUpdates.getLabels();
                }

                if (fUpdatesLabels != null) {
                    fTitle = fUpdatesLabels.getForcedTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example invalidateAll sets the mask to 2, and 2 & 3 is 2, so the title is
            // written; a null title is passed on as null, which clears the subtitle.
            TextViewBindingAdapter.setText(this.subtitleText, fTitle);
        }
    }
}
