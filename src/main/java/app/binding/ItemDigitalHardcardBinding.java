/*
 * Holds the digital hardcard item's views, handed in by the caller: the outer constraint layout,
 * the inner linear layout, the logo image, and two nullable nested bindings for the card's body.
 * No data is bound, so the flag methods only track invalidateAll against executeBindings, and
 * executeBindings leaves the nested bindings alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.DigitalHardcardIncludeBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of item_digital_hardcard, built by DataBinderMapperImpl: the card with its included body
 * (item_digital_hardcard_content) and its image. No bound variables.
 */
public final class ItemDigitalHardcardBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    // No included data-binding layout is bound here: the include slot stays null
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    static {
        sViewsWithIds = new SparseIntArray();
        // Only hardcard_content and hardcard_logo are found by id, at indices 2 and 4 of the five
        // slots that sIncludes is sized for.
        sViewsWithIds.put(R.id.hardcard_content, 2);
        sViewsWithIds.put(R.id.hardcard_logo, 4);
    }
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final ImageView hardcardLogo;
    /**
     * Nullable, so check it before use.
     */
    @Nullable
    public final DigitalHardcardIncludeBinding hardcardInclude;
    @NonNull
    public final ConstraintLayout constraintLayout0;
    /**
     * Null when the layout has no data-binding body in this slot, so check it before use.
     */
    @Nullable
    public final ItemDigitalHardcardContentBinding content;

    /**
     * Stays 0 after construction, because this constructor neither sets it nor calls
     * invalidateAll.
     */
    public long mDirtyFlags;

    public ItemDigitalHardcardBinding(Object bindingComponent, View root, LinearLayout linearLayout1, ImageView hardcardLogo,
            DigitalHardcardIncludeBinding hardcardInclude, ConstraintLayout constraintLayout0, ItemDigitalHardcardContentBinding content) {
        // Zero observed-field slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        this.linearLayout1 = linearLayout1;
        this.hardcardLogo = hardcardLogo;
        this.hardcardInclude = hardcardInclude;
        this.constraintLayout0 = constraintLayout0;
        this.content = content;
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
