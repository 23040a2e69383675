/*
 * Locates the icon and title views in an inflated root and passes them to the base binding,
 * binding no data afterwards. mapBindings fills a three-slot array: slot 0 is the root layout and
 * slots 1 and 2 are the views whose ids sViewsWithIds maps there.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextBindingImpl extends ImageTextBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428043, 1);
        sViewsWithIds.put(2131428579, 2);
    }

    /**
     * At -1 every bit is set, so hasPendingBindings is true from field initialisation until the
     * first executeBindings; the constructor's invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1;
    public ImageTextBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
    }

    // Views are looked up once and then handed to the base binding
    private ImageTextBindingImpl(View root, Object[] bindings) {
        super(null, root, ((ImageView) bindings[1]), ((TextView) bindings[2]));
        {
            LinearLayout viewRoot =  ((LinearLayout) bindings[0]);
            // Clears the plain tag on the root layout; setRootTag below then records this binding
            // on the root view.
            viewRoot.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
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
            this.mDirtyFlags = 0x1L;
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
