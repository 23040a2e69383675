/*
 * Holds fragment_hard_card_page's image button, spinner, text view and ViewPager2 as typed fields
 * in a data binding with no variables and no observed fields. Its only state is mDirtyFlags,
 * guarded by this object's lock. invalidateAll() sets it to 0x1 and requests a rebind,
 * executeBindings() clears it without setting any view, and hasPendingBindings() is true exactly
 * while it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_hard_card_page, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentHardCardPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageButton1, 1);
        sViewsWithIds.put(R.id.spinner2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.viewPager4, 4);
    }
    @NonNull
    public final Spinner spinner2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final ViewPager2 viewPager4;
    @NonNull
    public final ImageButton imageButton1;

    public long mDirtyFlags;

    /**
     * The image button holds slot 1 in the id map but comes last here. The 0 passed up means no
     * observable fields are tracked.
     */
    public FragmentHardCardPageBinding(Object bindingComponent, View root, Spinner spinner2, TextView textView3, ViewPager2 viewPager4, ImageButton imageButton1) {
        super(bindingComponent, root, 0);
        this.spinner2 = spinner2;
        this.textView3 = textView3;
        this.viewPager4 = viewPager4;
        this.imageButton1 = imageButton1;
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
