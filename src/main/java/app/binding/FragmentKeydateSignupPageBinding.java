/*
 * Holds the six switches and two buttons of the key date signup page as final fields and tracks a
 * single dirty bit. No value is pushed into these views, so a rebind only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_keydate_signup_page, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentKeydateSignupPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // The table lists three ids, at indexes 9, 10 and 11. None of them has a field in this
        // class; the switches and buttons arrive through the constructor instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView9, 9);
        sViewsWithIds.put(R.id.linearLayout10, 10);
        sViewsWithIds.put(R.id.textView11, 11);
    }
    @NonNull
    public final Switch switch3;
    @NonNull
    public final Switch switch8;
    @NonNull
    public final Switch switch5;
    @NonNull
    public final Switch switch6;
    @NonNull
    public final Switch switch4;
    @NonNull
    public final Switch switch7;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button1;

    /**
     * Zero after construction, because the constructor neither sets it nor calls invalidateAll.
     * invalidateAll sets it to 0x1, and executeBindings returns it to 0.
     */
    public long mDirtyFlags;

    public FragmentKeydateSignupPageBinding(Object bindingComponent, View root, Switch switch3, Switch switch8, Switch switch5, Switch switch6, Switch switch4, Switch switch7, Button button2, Button button1) {
        // Passes 0 as the count of observed fields, which is why onFieldChange can return false
        // every time.
        super(bindingComponent, root, 0);
        this.switch3 = switch3;
        this.switch8 = switch8;
        this.switch5 = switch5;
        this.switch6 = switch6;
        this.switch4 = switch4;
        this.switch7 = switch7;
        this.button2 = button2;
        this.button1 = button1;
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
