/*
 * Binds one key-date row: given an adapter and a position, it looks up that item and writes its
 * date, type, name and season text and its display category as the row's visibility. Unlike the
 * other bindings here, it finds its own views with mapBindings, keeps its data fields itself and
 * is concrete. Callers set keyDateList and position, then call invalidateAll so the next rebind
 * reads them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talderix.gooutdoors.models.KeyDateItem;
import app.callbacks4.KeyDateAdapter;

public final class KeyDateItemBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView nameText;
    public final static int layoutId = 0;
    @NonNull
    public final TextView seasonText;

    /**
     * Both this and keyDateList are plain fields; assigning them marks nothing dirty, so a rebind
     * must be requested separately.
     */
    public Integer position;


    public KeyDateAdapter keyDateList;
    /**
     * Starts at -1, so hasPendingBindings is true before the constructor's invalidateAll sets it
     * to 4.
     */
    public long mPendingFlags = -1;
    public KeyDateItemBinding(View view) {
        super(null, view, 0);
        // With no id table, the six slots are filled only from the views' binding tags: slot 0 is
        // the card root and slots 1 to 5 the row layout and four text views.
        final Object[] names = androidx.databinding.ViewDataBinding.mapBindings(view, 6, null, null);
        this.rootLayout = (LinearLayout) names[1];

        this.dateText = (TextView) names[3];

        this.typeText = (TextView) names[4];

        this.nameText = (TextView) names[5];
        // Each bound view's tag is cleared once it has been mapped, ahead of setRootTag.
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.typeText.setTag(null);
        this.nameText.setTag(null);
        ((CardView) names[0]).setTag(null);
        // seasonText comes from slot 2, between rootLayout in slot 1 and dateText in slot 3.
        this.seasonText = (TextView) names[2];
        this.seasonText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mPendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mPendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mPendingFlags;
            mPendingFlags = 0;
        }

        Integer position = this.position;
        KeyDateAdapter keyDateList = this.keyDateList;
        String keyDateItemSeasonType = null;
        int keyDateItemDisplayCategory = 0;
        String keyDateItemDate = null;
        String keyDateItemType = null;
        String keyDateItemDisplayName = null;

        // invalidateAll leaves the mask at 4, and 4 & 7 is 4, so every value is read and written
        // on that pass.
        if((dirtyFlags & 0x7L) != 0) {
            // For example position 3 reads item 3 of keyDateList.getItems(); a null position is
            // unboxed to 0 and reads the first item.
            int index = androidx.databinding.ViewDataBinding.safeUnbox(position);
            KeyDateItem keyDateItem = null;

                // With no adapter or no item, every text stays null and the category stays 0,
                // which setVisibility treats as View.VISIBLE.
                if (keyDateList != null) {
                    keyDateItem = (KeyDateItem) keyDateList.getItems().get(index);
                }

                if (keyDateItem != null) {
                    keyDateItemDate = keyDateItem.getDate();
                    keyDateItemDisplayName = keyDateItem.getDisplayName();
                    keyDateItemDisplayCategory = keyDateItem.getDisplayCategory();
                    keyDateItemSeasonType = keyDateItem.getSeasonType();
                    keyDateItemType = keyDateItem.getType();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The display category is applied as the row's visibility
            this.rootLayout.setVisibility(keyDateItemDisplayCategory);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same item leaves the text views alone.
            TextViewBindingAdapter.setText(this.dateText, keyDateItemDate);
            TextViewBindingAdapter.setText(this.typeText, keyDateItemType);
            TextViewBindingAdapter.setText(this.nameText, keyDateItemDisplayName);
            TextViewBindingAdapter.setText(this.seasonText, keyDateItemSeasonType);
        }
    }
}
