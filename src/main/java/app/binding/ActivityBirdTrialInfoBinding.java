/*
 * Holds the views of one layout as final fields and tracks pending rebinds in a dirty-flag word
 * guarded by the instance lock. The static table maps each view id to a slot index from 1 to 26.
 * The constructor only stores references handed to it by its caller. With no variables and no
 * observed fields, a rebind only clears the flag, and no view is written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of activity_bird_trial_info, built by DataBinderMapperImpl. No bound variables.
 */
public final class ActivityBirdTrialInfoBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id appears once with a distinct index from 1 to 26; some ids, such as spinner and
        // textView21, have a slot here but no field below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView1, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.linearLayout3, 3);
        sViewsWithIds.put(R.id.textViewSiteName, 4);
        sViewsWithIds.put(R.id.buttonViewOnMap, 5);
        sViewsWithIds.put(R.id.textViewMoreInformation, 6);
        sViewsWithIds.put(R.id.textViewAmenities, 7);
        sViewsWithIds.put(R.id.layoutFeeRequired, 8);
        sViewsWithIds.put(R.id.textView9, 9);
        sViewsWithIds.put(R.id.buttonAudubon, 10);
        sViewsWithIds.put(R.id.textViewLongDescription, 11);
        sViewsWithIds.put(R.id.buttonParkWebsite, 12);
        sViewsWithIds.put(R.id.textViewEbirdLink, 13);
        sViewsWithIds.put(R.id.textViewFloraHighlights, 14);
        sViewsWithIds.put(R.id.textViewLocationName, 15);
        sViewsWithIds.put(R.id.textViewBestBirdingSeasons, 16);
        sViewsWithIds.put(R.id.textViewWildlifeHighlights, 17);
        sViewsWithIds.put(R.id.textViewTips, 18);
        sViewsWithIds.put(R.id.textViewBirdSpecialties, 19);
        sViewsWithIds.put(R.id.textViewFeeMessage, 20);
        sViewsWithIds.put(R.id.textView21, 21);
        sViewsWithIds.put(R.id.textView22, 22);
        sViewsWithIds.put(R.id.textView23, 23);
        sViewsWithIds.put(R.id.spinner, 24);
        sViewsWithIds.put(R.id.recyclerViewBirds, 25);
        sViewsWithIds.put(R.id.recyclerViewEbird, 26);
    }
    @NonNull
    public final RelativeLayout relativeLayout0;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final Button buttonViewOnMap;
    @NonNull
    public final TextView textViewMoreInformation;
    @NonNull
    public final LinearLayout layoutFeeRequired;
    @NonNull
    public final ScrollView scrollView1;
    @NonNull
    public final RecyclerView recyclerViewBirds;
    @NonNull
    public final RecyclerView recyclerViewEbird;
    @NonNull
    public final TextView textViewSiteName;
    @NonNull
    public final TextView textViewLocationName;
    @NonNull
    public final TextView textViewLongDescription;
    @NonNull
    public final TextView textViewBirdSpecialties;
    @NonNull
    public final TextView textViewBestBirdingSeasons;
    @NonNull
    public final TextView textViewTips;
    @NonNull
    public final TextView textViewWildlifeHighlights;
    @NonNull
    public final TextView textViewFloraHighlights;
    @NonNull
    public final TextView textViewAmenities;
    @NonNull
    public final TextView textViewFeeMessage;
    @NonNull
    public final TextView textViewEbirdLink;
    @NonNull
    public final TextView buttonAudubon;
    @NonNull
    public final TextView buttonParkWebsite;

    /**
     * Nonzero means a rebind is pending; every method shown reads or writes it inside synchronized
     * (this).
     */
    public long mDirtyFlags;

    public ActivityBirdTrialInfoBinding(Object bindingComponent, View root, RelativeLayout relativeLayout0, ImageView imageView2, Button buttonViewOnMap, TextView textViewMoreInformation, LinearLayout layoutFeeRequired, ScrollView scrollView1, RecyclerView recyclerViewBirds, RecyclerView recyclerViewEbird, TextView textViewSiteName, TextView textViewLocationName, TextView textViewLongDescription, TextView textViewBirdSpecialties, TextView textViewBestBirdingSeasons, TextView textViewTips, TextView textViewWildlifeHighlights, TextView textViewFloraHighlights, TextView textViewAmenities, TextView textViewFeeMessage, TextView textViewEbirdLink, TextView buttonAudubon, TextView buttonParkWebsite) {
        // Passes 0 as the count of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        this.relativeLayout0 = relativeLayout0;
        this.imageView2 = imageView2;
        this.buttonViewOnMap = buttonViewOnMap;
        this.textViewMoreInformation = textViewMoreInformation;
        this.layoutFeeRequired = layoutFeeRequired;
        this.scrollView1 = scrollView1;
        this.recyclerViewBirds = recyclerViewBirds;
        this.recyclerViewEbird = recyclerViewEbird;
        this.textViewSiteName = textViewSiteName;
        this.textViewLocationName = textViewLocationName;
        this.textViewLongDescription = textViewLongDescription;
        this.textViewBirdSpecialties = textViewBirdSpecialties;
        this.textViewBestBirdingSeasons = textViewBestBirdingSeasons;
        this.textViewTips = textViewTips;
        this.textViewWildlifeHighlights = textViewWildlifeHighlights;
        this.textViewFloraHighlights = textViewFloraHighlights;
        this.textViewAmenities = textViewAmenities;
        this.textViewFeeMessage = textViewFeeMessage;
        this.textViewEbirdLink = textViewEbirdLink;
        this.buttonAudubon = buttonAudubon;
        this.buttonParkWebsite = buttonParkWebsite;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a check
        // from another thread sees their last write.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the pending flag before requestRebind; hasPendingBindings then returns true
            // until executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no bound variables, executing the bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
