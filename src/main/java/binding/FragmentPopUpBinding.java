package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.views.ObservableWebView;

/**
 * Binding of fragment_pop_up, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentPopUpBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.imageView5, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
        sViewsWithIds.put(R.id.imageView7, 7);
        sViewsWithIds.put(R.id.linearLayout8, 8);
        sViewsWithIds.put(R.id.textView9, 9);
        sViewsWithIds.put(R.id.textView10, 10);
        sViewsWithIds.put(R.id.recyclerView11, 11);
        sViewsWithIds.put(R.id.observableWebView12, 12);
        sViewsWithIds.put(R.id.recyclerView13, 13);
        sViewsWithIds.put(R.id.materialButton14, 14);
        sViewsWithIds.put(R.id.textView15, 15);
    }
    @NonNull
    public final MaterialButton materialButton14;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final RecyclerView recyclerView13;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final RecyclerView recyclerView11;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ObservableWebView observableWebView12;
    @NonNull
    public final TextView textView2;

    public long mDirtyFlags;

    public FragmentPopUpBinding(Object bindingComponent, View root, MaterialButton materialButton14, ImageView imageView6, TextView textView10, RecyclerView recyclerView13, ImageView imageView7, ImageView imageView5, TextView textView9, TextView textView3, TextView textView15, RecyclerView recyclerView11, ImageView imageView4, ObservableWebView observableWebView12, TextView textView2) {
        super(bindingComponent, root, 0);
        this.materialButton14 = materialButton14;
        this.imageView6 = imageView6;
        this.textView10 = textView10;
        this.recyclerView13 = recyclerView13;
        this.imageView7 = imageView7;
        this.imageView5 = imageView5;
        this.textView9 = textView9;
        this.textView3 = textView3;
        this.textView15 = textView15;
        this.recyclerView11 = recyclerView11;
        this.imageView4 = imageView4;
        this.observableWebView12 = observableWebView12;
        this.textView2 = textView2;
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
