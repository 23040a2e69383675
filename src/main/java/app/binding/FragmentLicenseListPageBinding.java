/*
 * Binds the licence list page from its inflated view. The constructor maps the root's tagged and
 * id-listed views into an array, keeps the intro text, list and button, clears the root's tag and
 * marks the binding dirty. There is no bound data, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_license_list_page, built by DataBinderMapperImpl from the view alone: the intro text, the licence list and its button.
 */
public final class FragmentLicenseListPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intro_text, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.button, 3);
    }
    @NonNull
    public final TextView introText;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Button button;

    public long mDirtyFlags;

    public FragmentLicenseListPageBinding(View root) {
        // Asks for an array of 4: index 0 is the root, and indexes 1 to 3 come from the id table,
        // matching the casts below.
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }

    private FragmentLicenseListPageBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.introText = (TextView) bindings[1];
        this.list = (RecyclerView) bindings[2];
        this.button = (Button) bindings[3];
        // Setting every bit marks everything dirty; invalidateAll right after narrows this to 0x1
        // and requests the rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates fragment_license_list_page and binds it. */
    @NonNull
    public static FragmentLicenseListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil resolves the layout to this binding type through the app's binder
        // mapper. attachToParent decides whether the inflated root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_license_list_page, parent, attachToParent);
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
