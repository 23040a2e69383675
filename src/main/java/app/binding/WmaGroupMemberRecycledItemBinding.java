/*
 * Keeps the six views of a WMA group member row (nameText, dobText, roleText, leaderIcon,
 * ineligibleView and actionButton) as fields. Callers build it with inflate, which goes through
 * DataBindingUtil so the binding mapper creates this class for the layout. No variables are bound:
 * invalidateAll raises one dirty flag and requests a rebind, and executeBindings clears it, so any
 * text or visibility on the row is set by the code that holds the fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of wma_group_member_recycled_item, built by DataBinderMapperImpl. No bound variables.
 */
public final class WmaGroupMemberRecycledItemBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow this map and not the constructor: name_text is slot 1, yet nameText is the
        // fourth view passed in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.dob_text, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.leader_icon, 4);
        sViewsWithIds.put(R.id.role_text, 5);
        sViewsWithIds.put(R.id.ineligible_view, 6);
    }
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView dobText;
    @NonNull
    public final TextView roleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView leaderIcon;
    @NonNull
    public final TextView ineligibleView;

    public long mDirtyFlags;

    public WmaGroupMemberRecycledItemBinding(Object bindingComponent, View root, Button actionButton, TextView dobText, TextView roleText, TextView nameText, ImageView leaderIcon, TextView ineligibleView) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.dobText = dobText;
        this.roleText = roleText;
        this.nameText = nameText;
        this.leaderIcon = leaderIcon;
        this.ineligibleView = ineligibleView;
    }

    /** Inflates wma_group_member_recycled_item and binds it. */
    @NonNull
    public static WmaGroupMemberRecycledItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns whatever binding the mapper builds for this layout, and the
        // generic return is cast to this class here, so a mismatch fails with ClassCastException.
        // RecyclerView rows should pass attachToParent as false, because the adapter attaches the
        // row view itself.
        return DataBindingUtil.inflate(inflater, R.layout.wma_group_member_recycled_item, parent, attachToParent);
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
