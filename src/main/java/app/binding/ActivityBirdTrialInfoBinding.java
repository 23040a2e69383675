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
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView1, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.linearLayout3, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.button5, 5);
        sViewsWithIds.put(R.id.textView6, 6);
        sViewsWithIds.put(R.id.textView7, 7);
        sViewsWithIds.put(R.id.linearLayout8, 8);
        sViewsWithIds.put(R.id.textView9, 9);
        sViewsWithIds.put(R.id.textView10, 10);
        sViewsWithIds.put(R.id.textView11, 11);
        sViewsWithIds.put(R.id.textView12, 12);
        sViewsWithIds.put(R.id.textView13, 13);
        sViewsWithIds.put(R.id.textView14, 14);
        sViewsWithIds.put(R.id.textView15, 15);
        sViewsWithIds.put(R.id.textView16, 16);
        sViewsWithIds.put(R.id.textView17, 17);
        sViewsWithIds.put(R.id.textView18, 18);
        sViewsWithIds.put(R.id.textView19, 19);
        sViewsWithIds.put(R.id.textView20, 20);
        sViewsWithIds.put(R.id.textView21, 21);
        sViewsWithIds.put(R.id.textView22, 22);
        sViewsWithIds.put(R.id.textView23, 23);
        sViewsWithIds.put(R.id.spinner24, 24);
        sViewsWithIds.put(R.id.recyclerView25, 25);
        sViewsWithIds.put(R.id.recyclerView26, 26);
    }
    @NonNull
    public final RelativeLayout relativeLayout0;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final Button button5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final LinearLayout linearLayout8;
    @NonNull
    public final ScrollView scrollView1;
    @NonNull
    public final RecyclerView recyclerView25;
    @NonNull
    public final RecyclerView recyclerView26;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView12;

    public long mDirtyFlags;

    public ActivityBirdTrialInfoBinding(Object bindingComponent, View root, RelativeLayout relativeLayout0, ImageView imageView2, Button button5, TextView textView6, LinearLayout linearLayout8, ScrollView scrollView1, RecyclerView recyclerView25, RecyclerView recyclerView26, TextView textView4, TextView textView15, TextView textView11, TextView textView19, TextView textView16, TextView textView18, TextView textView17, TextView textView14, TextView textView7, TextView textView20, TextView textView13, TextView textView10, TextView textView12) {
        super(bindingComponent, root, 0);
        this.relativeLayout0 = relativeLayout0;
        this.imageView2 = imageView2;
        this.button5 = button5;
        this.textView6 = textView6;
        this.linearLayout8 = linearLayout8;
        this.scrollView1 = scrollView1;
        this.recyclerView25 = recyclerView25;
        this.recyclerView26 = recyclerView26;
        this.textView4 = textView4;
        this.textView15 = textView15;
        this.textView11 = textView11;
        this.textView19 = textView19;
        this.textView16 = textView16;
        this.textView18 = textView18;
        this.textView17 = textView17;
        this.textView14 = textView14;
        this.textView7 = textView7;
        this.textView20 = textView20;
        this.textView13 = textView13;
        this.textView10 = textView10;
        this.textView12 = textView12;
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
