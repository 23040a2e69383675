/*
 * Data binding for the pop-up layout. The constructor receives each view found by id and keeps it
 * in a public final field, and inflate goes through DataBindingUtil. With no variables and no
 * observed fields, the dirty flag only records whether a rebind was requested, and executeBindings
 * clears it without setting anything on the views.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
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
        // Ids 1 through 15 each get their own slot, so no two ids map to the same view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout1, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.edit_button, 5);
        sViewsWithIds.put(R.id.delete_button, 6);
        sViewsWithIds.put(R.id.share_button, 7);
        sViewsWithIds.put(R.id.linearLayout8, 8);
        sViewsWithIds.put(R.id.attachment_button, 9);
        sViewsWithIds.put(R.id.details_button, 10);
        sViewsWithIds.put(R.id.fields_recycler_view, 11);
        sViewsWithIds.put(R.id.web_view, 12);
        sViewsWithIds.put(R.id.recyclerView13, 13);
        sViewsWithIds.put(R.id.save_button, 14);
        sViewsWithIds.put(R.id.textView15, 15);
    }
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final TextView detailsButton;
    @NonNull
    public final RecyclerView recyclerView13;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final TextView attachmentButton;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final RecyclerView fieldsRecyclerView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ObservableWebView webView;
    @NonNull
    public final TextView titleText;

    /**
     * Holds 0x1 while a full rebind is pending and zero when none is.
     */
    public long mDirtyFlags;

    public FragmentPopUpBinding(Object bindingComponent, View root, MaterialButton saveButton, ImageView deleteButton, TextView detailsButton, RecyclerView recyclerView13, ImageView shareButton, ImageView editButton, TextView attachmentButton, TextView textView3, TextView textView15, RecyclerView fieldsRecyclerView, ImageView closeButton, ObservableWebView webView, TextView titleText) {
        // Zero local fields means the binding observes nothing, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.detailsButton = detailsButton;
        this.recyclerView13 = recyclerView13;
        this.shareButton = shareButton;
        this.editButton = editButton;
        this.attachmentButton = attachmentButton;
        this.textView3 = textView3;
        this.textView15 = textView15;
        this.fieldsRecyclerView = fieldsRecyclerView;
        this.closeButton = closeButton;
        this.webView = webView;
        this.titleText = titleText;
    }

    /** Inflates fragment_pop_up and binds it. */
    @NonNull
    public static FragmentPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Going through DataBindingUtil lets the mapper build this class for the layout;
        // attachToParent has its LayoutInflater meaning.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up, parent, attachToParent);
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings, so the long flag is read
        // whole.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock; requestRebind runs outside it to schedule executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding step, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
}
